package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapNoSuchTicketException</code> class is the superclass of all the exceptions.
 * This class also could be viewed as the abstraction of NoSuchTicket SMAP related exceptions.
 * 
 */
public class SmapNoSuchTicketException extends SmapRuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * This is protected, so only subclasses and this package choose a code. Other callers get 1011
	 * through the ticket serial constructor.
	 */
	protected SmapNoSuchTicketException( int code, String message)
	{
		super( code, message);
	}

	public SmapNoSuchTicketException()
	{
	}

	public SmapNoSuchTicketException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SmapNoSuchTicketException(String ticketSerial)
	{
		// The serial alone is the message.
		super(ReturnCode.TICKET_NOTEXIST, ticketSerial);
	}
}
