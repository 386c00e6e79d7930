/*
 * Runs the a4ds annotation Processor inside the system Java compiler on small generated sources
 * and inspects the result. compile writes generic Greeter and Log interfaces, a GreeterImpl
 * annotated with Component, Bind and Unbind, and an optional extra source into a fresh folder,
 * then compiles them all into another folder. The tests check the component XML written to the
 * output folder, or the error text the compiler writes when the build fails.
 */
package com.siemens.ct.osgi.a4ds;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.Arrays;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessorTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * provides becomes the value of the Component annotation, and extra, when not null, is written
	 * as Extra.java. The method returns whether compilation succeeded, with diagnostics in out.
	 * Each folder name can be created only once per TemporaryFolder, so a test may call compile
	 * only once.
	 */
	private boolean compile(String provides, String extra, StringWriter out) throws Exception
	{
		File dir = tmp.newFolder("demo");
		if (extra != null) write(new File(dir, "Extra.java"), extra);
		write(new File(dir, "Greeter.java"), "package demo; public interface Greeter<T> { }");
		write(new File(dir, "Log.java"), "package demo; public interface Log<T> { }");
		// GreeterImpl implements Greeter<String> and has a nested class implementing Runnable, so
		// the processor must give raw interface names and leave the nested class out.
		write(new File(dir, "GreeterImpl.java"), "package demo; import com.siemens.ct.osgi.a4ds.*;\n"
				+ "@Component(provides=\"" + provides + "\") public class GreeterImpl implements Greeter<String> {\n"
				+ "@Bind public void setLog(Log<String> l) { }\n"
				+ "@Unbind public void unsetLog(Log<String> l) { }\n"
				+ "public static class Helper implements Runnable { public void run() { } } }");
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null);
		JavaCompiler.CompilationTask task = javac.getTask(out, fm, null,
				Arrays.asList("-d", tmp.newFolder("out").getPath()), null, fm.getJavaFileObjects(dir.listFiles()));
		// The processor is set directly on the task, so it runs without being found by service
		// discovery.
		task.setProcessors(Arrays.asList(new Processor()));
		return task.call();
	}

	private static void write(File f, String s) throws Exception
	{
		FileWriter w = new FileWriter(f);
		w.write(s);
		w.close();
	}

	@Test
	public void writesComponentFile() throws Exception
	{
		StringWriter out = new StringWriter();
		// provides is empty here, and the expected XML names demo.Greeter, so an empty value makes
		// the processor use the interface the class implements.
		assertTrue(out.toString(), compile("", null, out));
		String xml = new String(java.nio.file.Files.readAllBytes(new File(tmp.getRoot(), "out/GreeterImpl.xml").toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<component name=\"demo.GreeterImpl\">"));
		// Splitting on "<implementation " and counting the parts minus one gives the number of
		// elements; exactly one means the nested Helper class added none.
		assertEquals(xml, 1, xml.split("<implementation ").length - 1);
		assertTrue(xml, xml.contains("<implementation class=\"demo.GreeterImpl\" />"));
		assertTrue(xml, xml.contains("<provide interface=\"demo.Greeter\" />"));
		// The Bind and Unbind methods on Log<String> merge into one reference, named by the raw
		// interface, with 1..1 cardinality and dynamic policy.
		assertTrue(xml, xml.contains("<reference name=\"demo.Log\" interface=\"demo.Log\" cardinality=\"1..1\" policy=\"dynamic\" bind=\"setLog\" unbind=\"unsetLog\" />"));
	}

	@Test
	public void undeclaredInterfaceFails() throws Exception
	{
		StringWriter out = new StringWriter();
		// demo.Log is declared but GreeterImpl does not implement it, so compilation fails with
		// that message.
		assertFalse(compile("demo.Log", null, out));
		assertTrue(out.toString(), out.toString().contains("class does not implement declared interface \"demo.Log\""));
	}

	@Test
	public void unwritableFileFails() throws Exception
	{
		// other.GreeterImpl also goes to GreeterImpl.xml, which the filer refuses to reopen
		StringWriter out = new StringWriter();
		// The write failure is reported through the compiler output as "could not write file", and
		// compile returns false.
		assertFalse(compile("", "package other; @com.siemens.ct.osgi.a4ds.Component class GreeterImpl { }", out));
		assertTrue(out.toString(), out.toString().contains("could not write file"));
	}
}
