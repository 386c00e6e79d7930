package com.siemens.ct.its.smap.common.exception;

/**
 * Wraps a packing failure under code 2005.
 */
public class SmapPackingException extends SmapRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapPackingException() {
        super();
    }

    public SmapPackingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * cause must be non-null; only its message is kept as the text, not the cause itself.
     */
    public SmapPackingException(Throwable cause) {
        super(2005,cause.getMessage());
    }
}
