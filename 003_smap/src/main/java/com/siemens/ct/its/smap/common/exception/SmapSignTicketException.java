/*
 * Signals a failure to sign a ticket, unchecked through SmapTicketRuntimeException.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapSignTicketException extends SmapTicketRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapSignTicketException() {
        super();
    }

    public SmapSignTicketException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * throwable must be non-null; its message becomes the text under TICKET_SIGN_FAILED, and it is
     * not recorded as the cause.
     */
    public SmapSignTicketException(Throwable throwable) {
        super(ReturnCode.TICKET_SIGN_FAILED,throwable.getMessage());
    }
}
