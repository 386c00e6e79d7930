/*
 * Adds two result codes to the inherited ReturnCode set, used by the PoP token and IP-block
 * exceptions.
 */
package com.siemens.ct.its.smap2.common.constants;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class Smap4ReturnCode extends ReturnCode{
	public static final int POP_TOKEN_INVALID = 1101;
	public static final int USER_IP_BLOCKED = 6401;

}
