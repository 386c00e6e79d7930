/*
 * Signals that a ticket holds no signature from an acceptable certificate signer; constructors
 * taking a Ticket keep it for getTicket and build the message from its serial.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;
import com.siemens.ct.its.smap.sso2.common.model.Ticket;

/**
 * 票据中不存在可接受的证书签名
 *
 */
public class SmapTicketNotExistAcceptableSignerException extends SmapTicketRuntimeException {

    private static final long serialVersionUID = 1L;


    public SmapTicketNotExistAcceptableSignerException(int code, String message) {
        super(code, message);
    }

    public SmapTicketNotExistAcceptableSignerException() {
        super();
    }

    public SmapTicketNotExistAcceptableSignerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Stays null unless a Ticket constructor ran.
     */
    protected Ticket ticket = null;

    /**
     * ticket must be non-null; a serial of 42 gives the message "TicketSerial :42" under code
     * TICKET_NO_ACCECPTABLE_SIGNATURE.
     */
    public SmapTicketNotExistAcceptableSignerException(Ticket ticket) {
        super(ReturnCode.TICKET_NO_ACCECPTABLE_SIGNATURE, "TicketSerial :" + ticket.getSerial());
        this.ticket = ticket;
    }

    /**
     * Same as the Ticket-only form, but the caller chooses the code.
     */
    public SmapTicketNotExistAcceptableSignerException(int code, Ticket ticket) {
        super(code, "TicketSerial :" + ticket.getSerial());
        this.ticket = ticket;
    }


    public Ticket getTicket(){
        return ticket;
    }
}
