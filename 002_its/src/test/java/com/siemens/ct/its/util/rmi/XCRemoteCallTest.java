/*
 * Runs remote calls end to end in one process. A proxy from XCServiceFactory turns each Echo call
 * into bytes, the XCExecute hands them straight to XCServices.call, and the reply bytes become a
 * return value or a thrown exception. Each Echo method returns its argument, so every assertion
 * checks the round trip of one value kind: strings with ints, byte arrays, string arrays, beans
 * with inherited fields, lists, maps, and checked exceptions that carry an error code. A second
 * test writes a byte array through ConverterManagement's cache path and reads it back.
 */
package com.siemens.ct.its.util.rmi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.siemens.ct.its.server.rmi.RmiFilter;
import com.siemens.ct.its.server.rmi.RmiSession;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorInfo;
import com.siemens.ct.its.util.error.ErrorRuntimeException;
import com.siemens.ct.its.util.rmi.cvt.ConverterContextImpl;
import com.siemens.ct.its.util.rmi.cvt.ConverterManagement;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class XCRemoteCallTest {

	/**
	 * Base and Bean are both XSerializable, and the bean round trip checks Bean's own fields as
	 * well as name, which it inherits from Base.
	 */
	public static class Base implements XSerializable {
		String name;
	}

	public static class Bean extends Base {
		int status;
		byte[] key;
	}

	/**
	 * A checked exception that carries its error code through ErrorInfo, so the test can see that
	 * the code set on the server side reaches the client.
	 */
	public static class CodeException extends Exception implements ErrorInfo {
		int code;

		public CodeException(int code, String message) {
			super(message);
			this.code = code;
		}

		public int getErrorCode() {
			return code;
		}

		public void setErrorCode(int code) {
			this.code = code;
		}
	}

	public interface Echo {
		String join(String s, int n);

		byte[] bytes(byte[] b);

		String[] names(String[] a);

		List list(List l);

		Map map(Map m);

		Bean bean(Bean b);

		void fail(int code) throws CodeException;
	}

	public static class EchoImpl implements Echo {
		public String join(String s, int n) {
			return s + n;
		}

		public byte[] bytes(byte[] b) {
			return b;
		}

		public String[] names(String[] a) {
			return a;
		}

		public List list(List l) {
			return l;
		}

		public Map map(Map m) {
			return m;
		}

		public Bean bean(Bean b) {
			return b;
		}

		public void fail(int code) throws CodeException {
			throw new CodeException(code, "failed");
		}
	}

	@Test
	public void callsGoThroughXCServices() throws Exception {
		final XCServices services = new XCServices();
		services.register("/Echo", new EchoImpl());
		// A minimal RmiSession handed to call, with no filter and a loopback address.
		final RmiSession session = new RmiSession() {
			public RmiFilter getFilter() {
				return null;
			}

			public String getAddress() {
				return "127.0.0.1";
			}
		};
		XCExecute client = new XCExecute() {
			public byte[] execute(byte[] input) throws ErrorException {
				try {
					return services.call(null, session, input);
				} catch (ErrorException e) {
					// An ErrorException from call is turned into an error reply that holds its
					// code, so the proxy gets reply bytes here and execute does not throw.
					return XCHelper.packetResponse(e.getErrorCode(), e, null);
				}
			}
		};
		Echo echo = (Echo) XCServiceFactory.createService(Echo.class, "/Echo", client);

		assertEquals("a7", echo.join("a", 7));
		assertArrayEquals(new byte[] { 1, -2, 3 }, echo.bytes(new byte[] { 1, -2, 3 }));
		assertArrayEquals(new String[] { "x", "y" }, echo.names(new String[] { "x", "y" }));

		Bean b = new Bean();
		b.name = "n";
		b.status = 5;
		b.key = new byte[] { 9 };
		Bean r = echo.bean(b);
		assertEquals("n", r.name);
		assertEquals(5, r.status);
		assertArrayEquals(b.key, r.key);

		// 同一对象两次：第二次为引用，读回同一个实例
		List l = echo.list(Arrays.asList(new Object[] { "s", new Integer(3), b, b }));
		assertEquals(Arrays.asList(new Object[] { "s", new Integer(3) }), l.subList(0, 2));
		assertEquals(5, ((Bean) l.get(2)).status);
		assertSame(l.get(2), l.get(3));

		Map m = new HashMap();
		m.put("k", Arrays.asList(new Object[] { "v" }));
		m.put("n", new Long(4));
		// Map equality compares the nested list and the Long, so both must keep their types; a
		// Long read back as an Integer would not be equal.
		assertEquals(m, echo.map(m));

		try {
			echo.fail(1234);
			fail();
		} catch (CodeException e) {
			assertEquals(1234, e.getErrorCode());
			assertEquals("failed", e.getMessage());
			// The rebuilt exception keeps a stack trace whose top frame is EchoImpl.fail, where it
			// was thrown, not a frame from the client side.
			assertEquals("fail", e.getStackTrace()[0].getMethodName());
		}

		// Nothing is registered at this path, so the call fails with code -21. join declares no
		// checked exception, so the error arrives as an unchecked ErrorRuntimeException.
		Echo nobody = (Echo) XCServiceFactory.createService(Echo.class, "/Nobody", client);
		try {
			nobody.join("a", 1);
			fail();
		} catch (ErrorRuntimeException e) {
			assertEquals(-21, e.getErrorCode());
		}
	}

	@Test
	public void putObjectWithCacheWritesArray() throws Exception {
		ConverterManagement m = ConverterManagement.getInstance();
		XBuffer buf = XBuffer.getBuffer();
		// Writes through putObjectWithCache, then reads from the same buffer with a fresh context,
		// and must get the same bytes back.
		m.putObjectWithCache(buf, new byte[] { 1, 2 }, new ConverterContextImpl());
		assertArrayEquals(new byte[] { 1, 2 }, (byte[]) m.readObject(buf, new ConverterContextImpl()));
	}
}
