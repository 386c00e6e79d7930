/*
 * Reports that the authentication type used differs from the one required.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapAuthenticateTypeNotSatisfied extends SmapAuthenticateUserException
{
	private static final long serialVersionUID = 1L;

	public SmapAuthenticateTypeNotSatisfied()
	{
	}
	
	public SmapAuthenticateTypeNotSatisfied(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	/**
	 * Both types must be non-null because getName is called on each; the superclass prefixes the
	 * uid, giving "u1 Actual :A, Request :B".
	 */
	public SmapAuthenticateTypeNotSatisfied(String uid, CommonAuthenticateType actual, CommonAuthenticateType require)
	{
		super(ReturnCode.APP_AUTHENTYPE_NOT_SATISFIED, uid, "Actual :" + actual.getName() + ", Request :" + require.getName());
	}
}
