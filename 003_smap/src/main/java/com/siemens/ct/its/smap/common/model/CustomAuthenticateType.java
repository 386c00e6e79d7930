package com.siemens.ct.its.smap.common.model;

import com.siemens.ct.its.smap.common.constants.CommonAuthenticateType;
import com.siemens.ct.its.util.rmi.XSerializable;

/**
 * Authenticate type of a custom authenticator, sent to the SSO center with the authenticate info.
 */
public class CustomAuthenticateType extends CommonAuthenticateType implements XSerializable
{
	public CustomAuthenticateType()
	{
		super();
	}
}
