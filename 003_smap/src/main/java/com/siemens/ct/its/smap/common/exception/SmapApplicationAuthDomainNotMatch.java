package com.siemens.ct.its.smap.common.exception;

/**
 * The application's authenticate domain does not match the one the SSO center holds.
 */
public class SmapApplicationAuthDomainNotMatch extends SmapTicketException {

    private static final long serialVersionUID = 1L;

    public SmapApplicationAuthDomainNotMatch(int code, String message) {
        super(code, message);
    }
}
