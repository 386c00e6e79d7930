/*
 * Signals a failure to unpack a packet as an unchecked SMAP error.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

public class SmapUnpackingException extends SmapRuntimeException {

    private static final long serialVersionUID = 1L;

    public SmapUnpackingException() {
        super();
    }

    public SmapUnpackingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * cause must be non-null; its message becomes the text under PACKET_UNPACKING_FAILED, and the
     * cause itself is not kept.
     */
    public SmapUnpackingException(Throwable cause) {
        super(ReturnCode.PACKET_UNPACKING_FAILED,cause.getMessage());
    }
}
