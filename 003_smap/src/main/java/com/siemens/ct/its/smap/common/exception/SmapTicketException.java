/*
 * Common base for ticket errors that extend SmapException; the revoked and timeout errors pass
 * their code through the protected constructor.
 */
package com.siemens.ct.its.smap.common.exception;

/**
 * 票据公共异常
 */
public class SmapTicketException extends SmapException {

    private static final long serialVersionUID = 1L;

    public SmapTicketException() {
        super();
    }

    public SmapTicketException(String message, Throwable cause) {
        super(message, cause);
    }

    protected SmapTicketException(int code, String message) {
        super(code,message);
    }
}
