/*
 * Writes the code table as a C header: header() opens an include guard and typedefs RESULT, each
 * item() adds a guarded #define, and end() closes the guard and flushes the buffered writer.
 */
package com.siemens.ct.its.util.error;

import java.io.OutputStream;
import java.io.PrintWriter;

public class CFormator extends AbstractFormator {
	PrintWriter writer = null;
	public CFormator(OutputStream out){
		writer = new PrintWriter(out);
	}

	public void end() {
		writer.println("#endif // __result_h___");
		writer.println("");
		writer.flush();
	}

	public void header() {
		writer.println("#ifndef __result_h___");
		writer.println("#define __result_h___");
		writer.println("typedef unsigned int  RESULT ;");
	}

	public void item(String name, int value) {

		writer.println("/** DEFINE " + name + "  **/");
		writer.println("#ifndef " + name);
		writer.println("#undef " + name);
		// For example, item("ERROR_OK", 0) prints a define whose value is (RESULT)(0).
		writer.println("#define " + name + "\t\t\t(RESULT)(" + value + ") // "
				+ name);
		writer.println("#endif ");
		writer.println("");
	}

}
