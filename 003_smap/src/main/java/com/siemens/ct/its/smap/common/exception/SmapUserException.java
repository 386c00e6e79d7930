/*
 * User errors built on SmapException that also carry the id of the user concerned.
 */
package com.siemens.ct.its.smap.common.exception;

public class SmapUserException extends SmapException {

    private static final long serialVersionUID = 1L;
    
    /**
     * Empty unless the three-argument constructor sets it; that constructor stores whatever it is
     * given, null included.
     */
    protected String uid = "";
    
    public SmapUserException() {
        super();
    }
    
    
    public SmapUserException(String message, Throwable cause) {
        super(message, cause);
    }
    
    
    public SmapUserException(int code, String uid, String message){
        super(code,message);
        this.uid = uid;
    }
    
    public String getUid(){
        return uid;
    }
    
    /**
     * Gives "ERROR " followed by getMessage(); neither the uid nor the code appears.
     */
    public String toString() {
        StringBuffer x = new StringBuffer();
        x.append("ERROR ").append(this.getMessage());
        return x.toString();
    }
}
