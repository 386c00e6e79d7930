/*
 * Signals a network protocol the system does not support.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapUnsupportNetProtocolException extends SmapRuntimeException{

    private static final long serialVersionUID = 1L;

    public SmapUnsupportNetProtocolException() {
        super();
    }

    public SmapUnsupportNetProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * Public, unlike the base's protected (code, message) constructor, so callers may set any
     * code.
     */
    public SmapUnsupportNetProtocolException(int code, String message){
        super(code,message);
    }
    
    /**
     * The given protocol name alone becomes the message under code SYSTEM_UNSUPPORT_NETPROTOCOL.
     */
    public SmapUnsupportNetProtocolException(String actualProtocol){
        super(ReturnCode.SYSTEM_UNSUPPORT_NETPROTOCOL,actualProtocol);
    }
    
}
