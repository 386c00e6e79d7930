/*
 * Signals a packet whose type differs from the expected one; only the two-string constructor sets
 * an error code.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapPacketTypeNotMatchException extends SmapRuntimeException{

    private static final long serialVersionUID = 1L;

    
    public SmapPacketTypeNotMatchException() {
        super();
    }

    public SmapPacketTypeNotMatchException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Sets code PACKET_TYPE_NOTMATCH; with actual "A" and expected "B" the message is "Actual: A
     * Expected: B".
     */
    public SmapPacketTypeNotMatchException(String actual,String expected) {
        super(ReturnCode.PACKET_TYPE_NOTMATCH,"Actual: "+actual+" Expected: "+expected);
    }


}
