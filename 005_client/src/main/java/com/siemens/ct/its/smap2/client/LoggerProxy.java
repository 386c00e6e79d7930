/*
 * Wraps an object in a dynamic proxy that forwards each interface call to it by reflection. When
 * XSmapClientLogger.isDebug is set, it also logs the method name, the arguments, the elapsed time
 * and the result or exception code. invoke is the proxy entry point and delegates to invokeDebug.
 * It repeats the call once after a socket-connect error, and for methods returning int it turns
 * any other ErrorRuntimeException into its error code. invokeDebug unwraps
 * InvocationTargetException so callers see the target's own exception.
 */
package com.siemens.ct.its.smap2.client;

import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.smap.common.exception.SmapException;
import com.siemens.ct.its.smap.common.exception.SmapRuntimeException;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.error.ErrorRuntimeException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LoggerProxy implements InvocationHandler {
	private static XSmapClientLogger logger = XSmapClientLogger.getXSmapLogger();

	private Object targetObj = null;

	public Object getTargetObj() {
		return targetObj;
	}

	public LoggerProxy(Object targetObj) {
		this.targetObj = targetObj;
	}

	public static Object newLoggerInstance(Object obj) {
		Class targetClass = obj.getClass();
		// The proxy implements only the interfaces declared directly by obj's class, not those its
		// superclasses declare, so the result can be cast only to those.
		return Proxy.newProxyInstance(targetClass.getClassLoader(), targetClass.getInterfaces(), new LoggerProxy(obj));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
	    try {
	        return invokeDebug(proxy, method, args);
	    } catch(ErrorRuntimeException e) {
	        
	        if (e.getErrorCode() == ErrorMessage.ERROR_SOCKET_CONNECT) {
	            // Socket connect failure: retry once
	            logger.warn("Socket connect error, retrying!");
	            // The retry sits outside the try, so any exception from the second attempt,
	            // including another ErrorRuntimeException, reaches the caller unchanged instead of
	            // being turned into an int.
	            return invokeDebug(proxy, method, args);
	        } else {
	            // Integer.TYPE is primitive int, so only methods declared to return int get the
	            // error code as their result; methods returning Integer, void or objects rethrow.
	            if (method.getReturnType().equals(Integer.TYPE)) {
	                return new Integer(e.getErrorCode());
	            } else {
	                throw e;
	            }
	        }
	    }
	}

	private Object invokeDebug(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
	    // Reads the target through the proxy's own handler; for proxies built by newLoggerInstance
	    // that handler is this instance.
	    Object obj = Proxy.getInvocationHandler(proxy);
	    LoggerProxy handler = (LoggerProxy) obj;
	    obj = handler.getTargetObj();

	    if (XSmapClientLogger.isDebug) {
	        // The start time in milliseconds is both the call's id and the base of each Cost
	        // figure, e.g. id 1000 logged at 1042 gives Cost 42; calls starting in the same
	        // millisecond share an id.
	        long requestID = System.currentTimeMillis();
	        String requestString = "Call Function" + method.getName() + "[id=" + requestID + "],Parameters:";
	        if (args != null) {
	            for (int i = 0; i < args.length; i++) {
	                requestString += ("[" + describe(args[i]) + "]");
	            }
	        }
	        requestString += ".";
	        logger.debug(requestString);
	        try {
	            result = method.invoke(obj, args);
	        } catch (Exception e) {
	            // Unwrapping lets the log report the target's error code and lets invoke match
	            // ErrorRuntimeException by type; the target exception is rethrown after logging.
	            Throwable t = ((InvocationTargetException) e).getTargetException();
	            if (t instanceof ErrorException) {
	                logger.debug("Function " + method.getName() + "Return[id=" + requestID + "]," +
	                        "Cost " + (System.currentTimeMillis() - requestID) + ", " +
	                        "Return[" + ((ErrorException) t).getErrorCode() + "].");
	            } else if (t instanceof SmapException) {
	                logger.debug("Function " + method.getName() + "Return[id=" + requestID + "]," +
	                        "Cost " + (System.currentTimeMillis() - requestID) + ", " +
	                        "Return[" + ((SmapException) t).getCode() + "] " +
	                        ReturnCode.translate(((SmapException) t).getCode()) + ".");
	            } else if (t instanceof SmapRuntimeException) {
	                logger.debug("Function " + method.getName() + "Return[id=" + requestID + "]," +
	                        "Cost " + (System.currentTimeMillis() - requestID) + ", " +
	                        "Return[" + ((SmapRuntimeException) t).getCode() + "] " +
	                        ReturnCode.translate(((SmapRuntimeException) t).getCode()) + ".");
	            } else if (t instanceof ErrorRuntimeException) {
	                logger.debug("Function " + method.getName() + "Return[id=" + requestID + "]," +
	                        "Cost " + (System.currentTimeMillis() - requestID) + ", " +
	                        "Return[" + ((ErrorRuntimeException) t).getErrorCode() + "].");
	            } else {
	                logger.debug("Function " + method.getName() + "Return[id=" + requestID + "]," +
	                        "Cost " + (System.currentTimeMillis() - requestID) + ", " +
	                        "Return[" + t.getMessage() + "].");
	            }
	            throw t;
	        }
	        logger.debug("Function " + method.getName() + "Return[id=" + requestID + "]," +
	                "Cost " + (System.currentTimeMillis() - requestID) + ", " +
	                "Return[" + describe(result) + "].");
	    } else {
	        try {
	            result = method.invoke(obj, args);
	        } catch (Exception e) {
	            throw ((InvocationTargetException) e).getTargetException();
	        }
	    }
	    return result;
	}

	/**
	 * Masks every String and char[] argument or result as "***". Anything else goes through
	 * String.valueOf, so null shows as "null" and a byte[] ticket as its array type and hash code.
	 */
	private static String describe(Object value) {
	    if (value instanceof String || value instanceof char[]) {
	        return "***";
	    }
	    return String.valueOf(value);
	}
}
