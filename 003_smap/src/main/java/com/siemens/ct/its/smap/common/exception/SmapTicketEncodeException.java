/*
 * Signals a failure to encode a ticket as an unchecked error.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapTicketEncodeException extends SmapTicketRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapTicketEncodeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The no-argument form still carries code TICKET_ENCODE_FAILED, with an empty message.
     */
    public SmapTicketEncodeException() {
        super(ReturnCode.TICKET_ENCODE_FAILED,"");
    }
}
