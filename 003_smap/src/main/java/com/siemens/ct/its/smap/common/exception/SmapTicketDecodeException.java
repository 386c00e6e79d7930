package com.siemens.ct.its.smap.common.exception;

/**
 * Ticket decode failure, code 1024.
 */
public class SmapTicketDecodeException extends SmapTicketRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapTicketDecodeException() {
        super();
    }

    public SmapTicketDecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * throwable must be non-null; its message becomes the text and it stays as the cause.
     */
    public SmapTicketDecodeException(Throwable throwable) {
        super(1024,throwable.getMessage());
        initCause(throwable);
    }
}
