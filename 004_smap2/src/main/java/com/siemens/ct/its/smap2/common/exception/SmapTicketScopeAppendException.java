/*
 * Wraps a failure to add a user's scope to a ticket and keeps the cause.
 */
package com.siemens.ct.its.smap2.common.exception;

import com.siemens.ct.its.smap.common.exception.SmapException;

public class SmapTicketScopeAppendException extends SmapException{


	private static final long serialVersionUID = 9122410213022847533L;


	public SmapTicketScopeAppendException(String uid, String scope, Throwable e){
		// For example, uid "u1" and scope "read" give "Can not append u1's read into ticket."
		super("Can not append " + uid +"'s "+ scope + " into ticket.",  e);
	}

}
