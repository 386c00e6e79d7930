/*
 * Signals a revoked ticket, as a SmapTicketException.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapTicketRevokedException extends SmapTicketException {

    private static final long serialVersionUID = 1L;
    
    public SmapTicketRevokedException() {
        super();
    }

    public SmapTicketRevokedException(String message, Throwable cause) {
        super(message, cause);
    }

    public SmapTicketRevokedException(int code, String message) {
        super(code, message);
    }
    
    /**
     * Takes only the serial, which becomes the whole message under code TICKET_REVOKE, so the
     * message carries no other text.
     */
    public SmapTicketRevokedException(String ticketSerial){
        super(ReturnCode.TICKET_REVOKE, ticketSerial);
    }
    
}
