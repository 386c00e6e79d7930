/*
 * Signals a user who lacks permission, as a SmapUserException.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapUserNoPermissionException extends SmapUserException{

    private static final long serialVersionUID = 1L;

    public SmapUserNoPermissionException() {
        super();
    }

    public SmapUserNoPermissionException(String message, Throwable cause) {
        super(message, cause);
    }


    public SmapUserNoPermissionException(int code, String uid, String message) {
        super(code, uid, message);
    }
    
    /**
     * Leaves the uid empty.
     */
    public SmapUserNoPermissionException(int code, String message) {
        super(code, "", message);
    }
    
    /**
     * For a uid alone the code is USER_NO_APP_PERMISSOIN and the message is empty, so the uid is
     * kept only in the uid field, not in the text.
     */
    public SmapUserNoPermissionException(String uid) {
        super(ReturnCode.USER_NO_APP_PERMISSOIN,uid, "");
    }
    
}
