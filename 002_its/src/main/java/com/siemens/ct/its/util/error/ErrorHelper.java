/*
 * Turns a numeric code back into the name of an ErrorMessage field by reflection; both exception
 * classes call getMessage() from toString(). The first call builds a shared list of value and name
 * pairs, and every call then scans it for the first equal value, returning null when none matches.
 * The two main methods walk the same fields to print a C switch function or write an HTML table.
 */
package com.siemens.ct.its.util.error;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ErrorHelper {
	static class ErrorInfoString{
		int code ;
		String name;
		public ErrorInfoString(int code, String name) {
			super();
			this.code = code;
			this.name = name;
		}
	
	}
	
	/**
	 * Guards both the one-time build of _list and every scan, so concurrent first calls build it
	 * once, and lookups run one at a time.
	 */
	private static Object _listLock = new Object();
	private static List _list = null;
	
	public static String getMessage(int code){
		synchronized (_listLock) {
			if(_list == null ){
				_list = new ArrayList();
				Class messageClass = null;
				try {
					messageClass = Class.forName("com.siemens.ct.its.util.error.ErrorMessage");
				} catch (ClassNotFoundException e) {
					 throw new NoClassDefFoundError(e.getMessage());
				}
				Field [] fields = messageClass.getDeclaredFields();
				for(int i = 0 ; i < fields.length ; i++){
					int x=-1;
					try {
						x=fields[i].getInt(null);
					} catch (Exception e1) {}
					String fieldName = fields[i].getName();
					_list.add(new ErrorInfoString(x,fieldName));			
				}
			}
			// Shared values such as -1, -16 and -20 resolve to whichever field getDeclaredFields
			// listed first, an order the JDK doesn't specify.
			for(int i = 0 ; i < _list.size();i++){
				ErrorInfoString info = (ErrorInfoString) _list.get(i);
				if(info.code == code ){
					return info.name;
				}
			}
			return null;
				
			
		}
	}
	
	public static void main1(String [] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, FileNotFoundException{
		Class cls = Class.forName("com.siemens.ct.its.util.error.ErrorMessage");
		Field [] fields = cls.getDeclaredFields();
		AbstractFormator formator = new HtmlTableFormator(new FileOutputStream("d:/result.htm"));
		formator.header();
		for(int i = 0 ; i < fields.length ; i++){
			System.out.println("Name "+fields[i].getName());
			System.out.println("values "+fields[i].getInt(null));
			formator.item(fields[i].getName(), fields[i].getInt(null));
		}
		
		
		formator.end();
	}
	
	public static void main(String [] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, FileNotFoundException{
		Class cls = Class.forName("com.siemens.ct.its.util.error.ErrorMessage");
		Field [] fields = cls.getDeclaredFields();
		System.out.println("String  get_errormessage(int err){");
		System.out.println("	switch(err){");
		for(int i = 0 ; i < fields.length ; i++){
			System.out.println( "\t\t"+"case"+" "+fields[i].getInt(null)+" : return "+"\""+fields[i].getName()+"\";");
		}
		System.out.println("\t\tdefault : return \"Unknown error!\";");
		System.out.println("\t}");
		System.out.println("}");
	}
}
