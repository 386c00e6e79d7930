/*
 * Unchecked base for ticket errors, passing message, cause and code straight to
 * SmapRuntimeException.
 */
package com.siemens.ct.its.smap.common.exception;

public class SmapTicketRuntimeException extends SmapRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapTicketRuntimeException() {
        super();
    }
    
    public SmapTicketRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * Protected, so only subclasses choose the code paired with the message.
     */
    protected SmapTicketRuntimeException(int code,String message) {
        super(code,message);
    }
}
