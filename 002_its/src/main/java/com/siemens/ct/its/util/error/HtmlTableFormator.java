package com.siemens.ct.its.util.error;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * The writer has no autoflush, so output appears only when end flushes it; end never closes the
 * stream, which stays the caller's.
 */
public class HtmlTableFormator extends AbstractFormator {
	PrintWriter writer = null;
	public HtmlTableFormator(OutputStream out){
		writer = new PrintWriter(out);
	}
	/* (non-Javadoc)
	 * @see com.siemens.ct.its.util.error.AbstractFormator#end()
	 */
	public void end() {
		writer.println("</table>");
		writer.flush();
	}

	/* (non-Javadoc)
	 * @see com.siemens.ct.its.util.error.AbstractFormator#header()
	 */
	public void header() {
		writer.println("<table>");
		writer.println("<tr><td>错误代码</td><td>值</td></tr>");
	}

	/* (non-Javadoc)
	 * @see com.siemens.ct.its.util.error.AbstractFormator#item(java.lang.String, int)
	 */
	public void item(String name, int value) {

		// Each row puts the field name first and the numeric value second, as the header does.
		writer.println("<tr><td>" + name + "</td><td>" + value
				+ "</td></tr>");
	}

}
