package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapFingerPrintException</code> class is the superclass of all the exceptions concerning
 * with fingerprint related error.
 * 
 */
public class SmapFingerPrintException extends SmapException {

    private static final long serialVersionUID = 4350217558511174567L;

    /**
     * The code is set directly. The message stays empty because no coded parent constructor runs.
     */
    public SmapFingerPrintException(int code) {
        this.code = code;
    }

    public SmapFingerPrintException(String message, Throwable e) {
        super(message, e);
    }

    public SmapFingerPrintException(int code, String message) {
        super(code, message);
    }

    /**
     * Plain text gets the fixed code 8005, while the two-argument form takes a caller-chosen code.
     */
    public SmapFingerPrintException(String message) {
        super(ReturnCode.SYSTEM_FINGER_PRINT_WS_ERROR, message);
    }
}
