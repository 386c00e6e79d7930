/*
 * Signals a PoP token that cannot be read and tags it with Smap4ReturnCode.POP_TOKEN_INVALID;
 * PoPToken.deserialize throws it.
 */
package com.siemens.ct.its.smap2.common.exception;

import com.siemens.ct.its.smap.common.exception.SmapException;
import com.siemens.ct.its.smap2.common.constants.Smap4ReturnCode;

public class SmapInvalidPoPTokenException extends SmapException{


	private static final long serialVersionUID = 1443433489079855652L;

	/**
	 * The no-argument form leaves the code to SmapException's own default.
	 */
	public SmapInvalidPoPTokenException() {
		super();
		
	}

	public SmapInvalidPoPTokenException(String message) {
		super(Smap4ReturnCode.POP_TOKEN_INVALID, message);
	}

	public SmapInvalidPoPTokenException(String message, Throwable e) {
		super( message,e);
		// Sets the inherited code after super so this form carries the same code as the
		// message-only one.
		code=Smap4ReturnCode.POP_TOKEN_INVALID;
	}


}
