/*
 * Reports an invalid or unknown session id for a user and keeps that id.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapAuthenticateUserBySessionIdException</code> class is the superclass of all the
 * exceptions concerning with user authentication by Session Id.
 *
 */
public class SmapAuthenticateUserBySessionIdException extends
        SmapAuthenticateUserException {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as "" so getSessionId returns an empty string, not null, when the other constructors
     * are used.
     */
    private String sessionId = "";

    public SmapAuthenticateUserBySessionIdException() {
    }

    public SmapAuthenticateUserBySessionIdException( String message, Throwable cause) {
        super( message, cause);
    }

    /**
     * Code SESSION_NOT_FOUND_VALID; the stored message becomes the uid, a space, then "SessionId:
     * " and the id.
     */
    public SmapAuthenticateUserBySessionIdException( String uid, String sessionId) {
        super( ReturnCode.SESSION_NOT_FOUND_VALID, uid, "SessionId: " + sessionId);
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
