/*
 * Certificate authentication exception for a rejected challenge string, with a constructor that
 * builds a message from the challenge context.
 */
package com.siemens.ct.its.smap.common.exception;

/**
 * This exception indicates challenge string invalid
 * 
 */
public class SmapCertAuthenticateChallengeException extends
        SmapCertAuthenticateException {
    private static final long serialVersionUID = 987731777498763073L;

    public SmapCertAuthenticateChallengeException() {

    }

    public SmapCertAuthenticateChallengeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SmapCertAuthenticateChallengeException(int code, String message) {
        super(code, message);
    }

    /**
     * The code appears both as the error code and in the text; code 7, sn "S", app "A", challenge
     * "C" give "challenge :C invalid[code=7], app[A], sn[S]".
     */
    public SmapCertAuthenticateChallengeException(int code, String sn,
            String appId, String challenge) {
        super( code, "challenge :" + challenge + " invalid[code=" + code
                + "], app[" + appId + "], sn[" + sn + "]");
    }
}
