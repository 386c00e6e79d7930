/*
 * Illegal-argument exception for public keys; outside the Smap hierarchy, it carries no return
 * code.
 */
package com.siemens.ct.its.smap.common.exception;

public class SmapIllegalPublicKeyException extends IllegalArgumentException
{
	private static final long serialVersionUID = 1L;

	public SmapIllegalPublicKeyException(String s)
	{
		super(s);
	}

	public SmapIllegalPublicKeyException()
	{
	}
}
