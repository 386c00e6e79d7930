package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.util.error.ErrorHelper;
import com.siemens.ct.its.util.error.ErrorInfo;

/**
 * Base for the runtime errors here. The code stays -1 unless the protected (code, message)
 * constructor or setErrorCode sets it; the message field stays empty unless a constructor gives one.
 */
public class SmapRuntimeException extends RuntimeException implements ErrorInfo {

    protected int code = -1;
    private String message = "";
    
    private static final long serialVersionUID = 1L;

    public SmapRuntimeException() {
    }

    /**
     * Keeps the message in the message field too; the code keeps its default.
     */
    public SmapRuntimeException(String message,Throwable cause) {
         super(message,cause);
         this.message = message;
    }
    
    protected SmapRuntimeException(int code,String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the field rather than the superclass message, so subclasses built through (code,
     * message) report exactly that text.
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * Same value as getCode; ErrorInfo callers use this name.
     */
    public int getErrorCode() {
        return code;
    }

    /**
     * Lets a caller change the code after construction; toString uses whatever code is current.
     */
    public void setErrorCode(int err) {
        code = err;
    }
    
    /**
     * Produces "ERROR: [code,name] message", e.g. "ERROR: [2007,<name>] Actual: A Expected: B".
     * The name part is left out when ErrorHelper has none.
     */
    public String toString(){
        StringBuffer x = new StringBuffer();
        String message = this.getMessage();
        // Text that already starts with "ERROR:" is returned unchanged, so the prefix is never
        // doubled.
        if (message != null && message.startsWith("ERROR:")) {
            return message;
        }
        
        String name = ErrorHelper.getMessage(code);
        x.append("ERROR:");
        x.append(" [").append(this.getErrorCode());
        if (name!=null){
            x.append(",").append(name);
        }
        
        x
        .append("] ").append(message);
        return x.toString();
    }
}
