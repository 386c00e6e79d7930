/*
 * Signals a user whose status is not valid, as a SmapUserException.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapUserStatusInvalidException extends SmapUserException{

    private static final long serialVersionUID = 1L;

    public SmapUserStatusInvalidException() {
        super();
    }

    public SmapUserStatusInvalidException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public SmapUserStatusInvalidException(int code, String uid,String message){
        super(code,uid,message);
    }
    
    /**
     * Leaves the uid empty.
     */
    public SmapUserStatusInvalidException(int code, String message){
        super(code, "", message);
    }
    
    /**
     * Uses code USER_STATUS_INVALID; a status of 3 gives the message "Actual Status:3", and the
     * uid goes to the uid field rather than the message.
     */
    public SmapUserStatusInvalidException(String uid, int actualStatus){
        super(ReturnCode.USER_STATUS_INVALID,uid, "Actual Status:"+actualStatus);
    }
    
}
