/*
 * Builds and parses the byte messages of a remote call. A request holds the method name, a count
 * and each argument written by ConverterManagement. A response holds the result code, a type tag
 * and then a value, an error text or an encoded throwable. Each read method must take fields in
 * the order its packet method wrote them.
 */
package com.siemens.ct.its.util.rmi;

import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.encoding.ExceptionHelper;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.rmi.cvt.ConverterContext;
import com.siemens.ct.its.util.rmi.cvt.ConverterContextFactory;
import com.siemens.ct.its.util.rmi.cvt.ConverterManagement;

import java.lang.reflect.Method;

/**
 * 远程调用的请求、应答报文
 *
 * 请求：名字，参数个数，各参数；应答：结果，类型(1 值，2 错误信息，3 异常对象)，内容
 */
public class XCHelper {

	/**
	 * @return 方法名(参数类名,...)，如 indexOf(java.lang.String,int)
	 */
	public static String getSignature(Method m, Class[] params) {
		// Parameter names come from params, not from m, so the caller decides which types appear;
		// an array type prints in getName form, such as [B.
		StringBuffer buf = new StringBuffer(m.getName()).append('(');
		for (int i = 0; i < params.length; i++) {
			if (i > 0)
				buf.append(',');
			buf.append(params[i].getName());
		}
		return buf.append(')').toString();
	}

	public static class Request {
		String name;
		Object[] values;

		public String getName() {
			return name;
		}

		public Object[] getValues() {
			return values;
		}
	}

	public static class Response {
		int result;
		int type;
		Object val;
		Throwable throwObject;
		String errmsg;

		public int getResult() {
			return result;
		}

		public int getType() {
			return type;
		}

		public Object getVal() {
			return val;
		}

		public Throwable getThrowObject() {
			return throwObject;
		}

		public String getErrmsg() {
			return errmsg;
		}
	}

	public static byte[] packetRequest(String name, Object[] args)
			throws ErrorException {
		XBuffer buf = XBuffer.getBuffer();
		// The same context is passed for every argument, so the serial numbers the converters
		// record share one table for the whole packet.
		ConverterContext context = ConverterContextFactory.getInstance();
		buf.putString(name);
		// A null args array is sent as a count of zero, so readRequest hands back an empty array,
		// not null.
		int n = (args == null) ? 0 : args.length;
		buf.putInt32(n);
		for (int i = 0; i < n; i++) {
			ConverterManagement.getInstance().putObject(buf, args[i], context);
		}
		return buf.get();
	}

	public static Request readRequest(byte[] input) throws ErrorException {
		XBuffer buf = XBuffer.attach(input);
		ConverterContext context = ConverterContextFactory.getInstance();
		Request req = new Request();
		req.name = buf.getStr();
		int n = buf.getInt32();
		// 每个参数至少4个字节
		if (n < 0 || n > buf.getLength())
			throw new ErrorException(ErrorMessage.ERROR_INVAILD_PARAM, "Invaild argument count " + n);
		// Checking n against the buffer length rejects a damaged count with ErrorException before
		// the count sizes the array.
		req.values = new Object[n];
		for (int i = 0; i < n; i++) {
			req.values[i] = ConverterManagement.getInstance().readObject(buf,
					context);
		}
		return req;
	}

	/**
	 * 有异常写异常对象(3)，否则结果非0写错误信息(2，val 的文字)，否则写返回值(1)
	 */
	public static byte[] packetResponse(int result, Throwable error, Object val)
			throws ErrorException {
		XBuffer buf = XBuffer.getBuffer();
		buf.putInt32(result);
		// An error takes precedence even when result is 0, so a thrown exception never travels as
		// type 1.
		if (error != null) {
			buf.putInt32(3);
			ExceptionHelper.encodingThrowableObject(buf, error);
		} else if (result != 0) {
			buf.putInt32(2);
			// A null val reaches putString as null rather than as the text "null".
			buf.putString(val == null ? null : String.valueOf(val));
		} else {
			buf.putInt32(1);
			ConverterManagement.getInstance().putObject(buf, val,
					ConverterContextFactory.getInstance());
		}
		return buf.get();
	}

	/**
	 * 不认识的类型只读出结果和类型，由调用方处理
	 */
	public static Response readResponse(byte[] input) throws ErrorException {
		XBuffer buf = XBuffer.attach(input);
		Response res = new Response();
		res.result = buf.getInt32();
		res.type = buf.getInt32();
		// For any other type tag, val, errmsg and throwObject all stay null.
		if (res.type == 1) {
			res.val = ConverterManagement.getInstance().readObject(buf,
					ConverterContextFactory.getInstance());
		} else if (res.type == 2) {
			res.errmsg = buf.getStr();
		} else if (res.type == 3) {
			res.throwObject = ExceptionHelper.decodeThrowableObject(buf);
		}
		return res;
	}
}
