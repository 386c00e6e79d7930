/*
 * Signals an ambiguous employee number as a user exception with a return code; the other
 * constructors hand their arguments straight to the superclass.
 */
package com.siemens.ct.its.smap.common.exception;

import com.siemens.ct.its.smap.common.constants.ReturnCode;

/**
 * The <code>SmapAmbiguousEmployeeNumberException</code> class is the superclass of all the exceptions concerning
 * with ambiguous employee number
 *
 */

public class SmapAmbiguousEmployeeNumberException extends SmapUserException
{
	private static final long serialVersionUID = 1L;
	
	public SmapAmbiguousEmployeeNumberException()
	{
	}

	public SmapAmbiguousEmployeeNumberException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public SmapAmbiguousEmployeeNumberException(int code, String employeeNumber, String message)
	{
		super(code, employeeNumber, message);
	}
	
	/**
	 * Uses code USER_AMBIGUOUS_EMPLOYEENUMBER and an empty second argument, and puts the number
	 * only in the message, so 42 yields "EmployeeNumber[42]".
	 */
	public SmapAmbiguousEmployeeNumberException(String employeeNumber)
	{
		super(ReturnCode.USER_AMBIGUOUS_EMPLOYEENUMBER, "", "EmployeeNumber[" + employeeNumber + "]");
	}

}
