/*
 * Dynamic-proxy handler that turns calls on a service interface into remote requests. invoke first
 * lets handleCanonicalMethods answer equals, hashCode and toString locally. Any other call goes
 * through handleRequest, which builds a serviceName:signature name, and then through call, which
 * packs the name and arguments with XCHelper, sends the bytes through the XCExecute client and
 * decodes the reply. A thrown object sent back in the reply comes home in a CallResult and is
 * rethrown by invoke. isDeclaredException decides whether it keeps its own type or is wrapped in
 * ErrorRuntimeException.
 */
package com.siemens.ct.its.util.rmi;

import com.siemens.ct.its.util.error.ErrorCaptureException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.error.ErrorRuntimeException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class XCInvocationHandler implements InvocationHandler {
	XCExecute client;
	String serviceName = "";

	public XCInvocationHandler(XCExecute client, String serviceName) {
		this.client = client;
		this.serviceName = serviceName;
	}

	/**
	 * Returns null to mean the method is not one of the three handled here, which sends invoke
	 * down the remote path. equals is true only when the other object is a proxy backed by this
	 * very handler instance.
	 */
	public Object handleCanonicalMethods(String methodName, Class[] params,
			Object[] args) {
		if (methodName.equals("equals") && params.length == 1) {
			Class c = params[0];
			if (c.equals(Object.class)) {
				Object other = args[0];
				if ((other != null) && (Proxy.isProxyClass(other.getClass()))) {
					InvocationHandler ih = Proxy.getInvocationHandler(other);
					if (ih instanceof XCInvocationHandler) {
						XCInvocationHandler otherClient = (XCInvocationHandler) Proxy
								.getInvocationHandler(other);
						return new Boolean(otherClient == this);
					}
				}
				return Boolean.FALSE;
			}
		}

		if ((methodName.equals("hashCode")) && (params.length == 0)) {
			return new Integer(hashCode());
		}

		if ((methodName.equals("toString")) && (params.length == 0)) {
			return new StringBuffer("XCInvocationHandler[").append(client)
					.append("]").toString();
		}
		return null;
	}

	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		String methodName = method.getName();
		Class[] parameterTypes = method.getParameterTypes();
		Object result = handleCanonicalMethods(methodName, parameterTypes, args);
		if (result == null) {
			CallResult ret = handleRequest(method, args);
			// A thrown object decoded from the reply is thrown from here; otherwise the decoded
			// value is returned, which may be null.
			if (ret.getExceptions() != null)
				throw ret.getExceptions();
			else
				return ret.getResult();
		} else {
			return result;
		}
	}

	private CallResult call(Method method, String name, Object[] args)
			throws Throwable {
		byte[] input = XCHelper.packetRequest(name, args);
		// With no client no request can be sent, so this fails with an unchecked
		// ErrorRuntimeException carrying ERROR_INVAILD_PARAM.
		if (client == null)
			throw new ErrorRuntimeException(ErrorMessage.ERROR_INVAILD_PARAM,
					"Client is null");

		byte output[] = null;
		try {
			output = client.execute(input);
		} catch (Throwable failure) {
			Throwable declared;
			// A transport failure keeps its own type when it is unchecked or declared by the
			// proxied method. Anything else is wrapped in ErrorRuntimeException, so an undeclared
			// checked exception never escapes the proxy as is.
			if ((declared = isDeclaredException(failure, method)) != null) {
				throw declared;
			} else {
				throw new ErrorRuntimeException(failure);
			}
		}

		XCHelper.Response response = XCHelper.readResponse(output);

		// Result 0 means success and getVal holds the return value. Any other result code is
		// handled according to the response type.
		if (response.getResult() == 0) {
			return new CallResult(response.getVal(), null);
		} else {
			// type 3: thrown object, type 2: error info
			if (response.getType() == 3) {
				Throwable thrown = response.getThrowObject();
				Throwable declared;
				if ((declared = isDeclaredException(thrown, method)) != null)
					return new CallResult(null, declared);
				else
					return new CallResult(null, new ErrorRuntimeException(
							thrown));
			} else if (response.getType() == 2) {
				// result and errmsg
				throw new ErrorRuntimeException(response.getResult(),
						response.getErrmsg());
			} else {
				// A nonzero result whose type is neither 2 nor 3 is treated as a malformed
				// message.
				throw new ErrorRuntimeException(ErrorMessage.ERROR_INVAILD_MESSAGE,
						"Unkown type " + response.getType());
			}
		}

	}

	/**
	 * Carries either a return value or a throwable from call back to invoke, which checks the
	 * throwable first.
	 */
	class CallResult {
		Object result;
		Throwable exceptions;

		public CallResult(Object result, Throwable exceptions) {
			super();
			this.result = result;
			this.exceptions = exceptions;
		}

		public Object getResult() {
			return result;
		}

		public Throwable getExceptions() {
			return exceptions;
		}

	}

	private CallResult handleRequest(Method m, Object args[]) throws Throwable {
		Class parameterTypes[] = m.getParameterTypes();

		// The joined name takes the DatabaseService:getDatabase(java.lang.String) form shown on
		// XCServices.register, which the server splits at the first colon. String.valueOf turns a
		// null service name into the text null.
		String signature = XCHelper.getSignature(m, parameterTypes);
		String callName = new StringBuffer(String.valueOf(serviceName))
				.append(":").append(signature).toString();
		return call(m, callName, args);
	}

	/**
	 * Returns the throwable to rethrow, or null when the caller should wrap it. Any
	 * RuntimeException comes back as is. An ErrorCaptureException is replaced by its cause, and
	 * that throwable is returned only if it is assignable to one of m's declared exception types.
	 * For example, a method declaring IOException gets a FileNotFoundException back unwrapped,
	 * while an undeclared Error yields null.
	 */
	public static Throwable isDeclaredException(Throwable e1, Method m) {
		Throwable e2 = e1;
		Class exceptions[];

		if (RuntimeException.class.isAssignableFrom(e1.getClass()))
			return e1;

		if (e1 instanceof ErrorCaptureException) {
			e2 = ((ErrorCaptureException) e1).getCause();
		}

		exceptions = m.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++) {
			if (exceptions[i].isAssignableFrom(e2.getClass())) {
				return e2;
			}
		}
		return null;
	}
}
