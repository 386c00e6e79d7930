/*
 * Signals a failure while packing a packet, carried as an unchecked SMAP error.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapPackingException extends SmapRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapPackingException() {
        super();
    }

    public SmapPackingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * cause must be non-null; only its message is kept, under PACKET_PACKING_FAILED, and the
     * throwable is not recorded as the cause.
     */
    public SmapPackingException(Throwable cause) {
        super(ReturnCode.PACKET_PACKING_FAILED,cause.getMessage());
    }
}
