/*
 * Signals that a ticket has no valid system signature; the Ticket constructor keeps the ticket for
 * getTicket.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;

/**
 * 票据中不存在有效的系统签名
 */
public class SmapTicketNotExistLegalSignatureException extends SmapTicketRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapTicketNotExistLegalSignatureException() {
        super();
    }

    public SmapTicketNotExistLegalSignatureException(String message, Throwable cause) {
        super(message, cause);
    }

    public SmapTicketNotExistLegalSignatureException(int code, String message) {
        super(code, message);
    }

    /**
     * Null unless the exception was built from a Ticket.
     */
    protected Ticket ticket = null;

    /**
     * ticket must be non-null; code is TICKET_NO_LEAGAL_SIGNATURE and the message is "TicketSerial
     * :" followed by the serial.
     */
    public SmapTicketNotExistLegalSignatureException(Ticket ticket) {
        super(ReturnCode.TICKET_NO_LEAGAL_SIGNATURE, "TicketSerial :" + ticket.getSerial());
        this.ticket = ticket;
    }

    public Ticket getTicket(){
        return ticket;
    }
}
