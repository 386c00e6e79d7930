/*
 * Signals a ticket that has timed out, as a SmapTicketException.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapTicketTimeoutException extends SmapTicketException {

    private static final long serialVersionUID = 1L;

    public SmapTicketTimeoutException() {
        super();
    }

    public SmapTicketTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }


    public SmapTicketTimeoutException(int code, String message) {
        super(code, message);
    }
    
    /**
     * The serial alone is the message, under code TICKET_TIME_OUT; the (code, message) form picks
     * another code.
     */
    public SmapTicketTimeoutException(String ticketSerial){
        super(ReturnCode.TICKET_TIME_OUT,ticketSerial);
    }

}
