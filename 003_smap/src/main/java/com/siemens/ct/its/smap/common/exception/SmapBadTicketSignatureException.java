package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapBadTicketSignatureException</code> class is the superclass of all the exceptions 
 * concerning with signing ticket.
 * 
 */

public class SmapBadTicketSignatureException extends SmapRuntimeException
{

	private static final long serialVersionUID = 1L;

	public SmapBadTicketSignatureException()
	{
	}

	public SmapBadTicketSignatureException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Code 1022 with the throwable's message only. The throwable is not chained and must be
	 * non-null.
	 */
	public SmapBadTicketSignatureException(Throwable throwable) {
		super(ReturnCode.TICKET_BAD_SIGNATURE, throwable.getMessage());
	}

}
