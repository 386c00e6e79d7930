/*
 * Wraps a log4j Logger to write debug lines in three fixed tab-separated shapes: a method marker,
 * a named parameter and a named process step. The primitive and Object overloads of debugParam
 * convert their value with String.valueOf and pass it to the String overload. The primitive
 * overloads of debugProcess pass to the Object overload in the same way. As a result, each message
 * shape is built in only one place.
 */
package com.siemens.ct.its.smap.common.util;

import org.apache.log4j.Logger;

public class LoggerDebug  {

    private Logger logger = null;

    public LoggerDebug(String name) {
        logger = Logger.getLogger(name);
    }

    public LoggerDebug(@SuppressWarnings("rawtypes") Class cls) {
        logger = Logger.getLogger(cls.getName());
    }

    public void debugMethod(String methodName) {
        // Logs, for example, Method\t[login] for methodName login. The message string is built
        // even when debug output is disabled.
        logger.debug(new StringBuffer().append("Method\t[").append(methodName).append("]").toString());
    }

    public void debugParam(String name, Object value) {
        // String.valueOf turns a null Object into the text null, so the line ends in [null].
        debugParam(name, String.valueOf(value));
    }

    public void debugParam(String name, String value) {
        // For name user and value bob, this logs Param\tuser\t[bob].
        logger.debug(new StringBuffer().append("Param\t").append(name).append("\t[").append(value).append("]").toString());
    }

    public void debugParam(String name, int value) {
        debugParam(name, String.valueOf(value));
    }

    public void debugParam(String name, long value) {
        debugParam(name, String.valueOf(value));
    }

    public void debugParam(String name, boolean value) {
        debugParam(name, String.valueOf(value));
    }

    public void debugProcess(String processName, Object message) {
        // For processName save and message 3, this logs Process\tsave->[3]. StringBuffer.append
        // also renders a null message as null.
        logger.debug(new StringBuffer().append("Process\t").append(processName).append("->[").append(message).append("]").toString());
    }

    public void debugProcess(String processName, int message) {
        debugProcess(processName, String.valueOf(message));
    }

    public void debugProcess(String processName, long message) {
        debugProcess(processName, String.valueOf(message));
    }

    public void debugProcess(String processName, boolean message) {
        debugProcess(processName, String.valueOf(message));
    }

}
