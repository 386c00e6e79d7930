/*
 * Callback contract for writing a named integer table: header, items, end.
 */
package com.siemens.ct.its.util.error;

public abstract class AbstractFormator {
	public abstract void header();
	public abstract void item(String name,int value);
	public abstract void end();
}
