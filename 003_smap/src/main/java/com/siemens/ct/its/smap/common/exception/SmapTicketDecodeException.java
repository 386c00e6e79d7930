package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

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
        super(ReturnCode.TICKET_DECODE_FAILED,throwable.getMessage());
        initCause(throwable);
    }
}
