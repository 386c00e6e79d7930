/*
 * Mutable value that carries an integer return code and an id string and implements XSerializable;
 * its fields are package-private, so code in the same package can read and write them directly.
 */
package com.siemens.ct.its.smap.common.model;

import com.siemens.ct.its.util.rmi.XSerializable;

public class BankAuthResult implements XSerializable {
	int returnCode = 0;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getBankAuthId() {
		return bankAuthId;
	}

	public void setBankAuthId(String bankAuthId) {
		this.bankAuthId = bankAuthId;
	}

	/**
	 * Stays null when built by the no-argument or code-only constructor.
	 */
	String bankAuthId;
	
	public BankAuthResult(int code,String bankAuthId){
		this.returnCode = code;
		this.bankAuthId = bankAuthId;
		
	}
	
	public BankAuthResult(){}
	
	public BankAuthResult(int code){
		this.returnCode = code;
		this.bankAuthId = null;
		
	}

}
