/*
 * Runtime exception raised for a blocked client IP; it carries USER_IP_BLOCKED and puts the IP in
 * brackets in its message.
 */
package com.siemens.ct.its.smap2.common.exception;

import com.siemens.ct.its.smap.common.exception.SmapRuntimeException;
import com.siemens.ct.its.smap2.common.constants.Smap4ReturnCode;

public class SmapUserIpBlockException extends SmapRuntimeException{
	private static final long serialVersionUID = 1L;
	public SmapUserIpBlockException(String ip) {

		super(Smap4ReturnCode.USER_IP_BLOCKED,"The User side ip["+ip+"] is blocked, please contact helpdesk@service.example");

	}

}
