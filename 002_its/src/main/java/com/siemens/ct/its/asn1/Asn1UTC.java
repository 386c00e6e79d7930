package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1Exception;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Asn1UTC extends Asn1Item
{
	public Asn1UTC()
	{
		super(Asn1.TYPE_TIME_UTC);
	}
	/**
	 * Content is read as YYMMDDhhmmss in UTC. For example, "991231235959" becomes 1999-12-31
	 * 23:59:59 UTC, with zero milliseconds. Calendar months are zero-based, hence month-1.
	 */
	public Calendar getDate() throws Asn1Exception
	{
		String s = getContextAsString();
		int year = Integer.parseInt(s.substring(0,2));
		int month = Integer.parseInt(s.substring(2,4));
		int day = Integer.parseInt(s.substring(4,6));
		int hour = Integer.parseInt(s.substring(6,8));
		int mins = Integer.parseInt(s.substring(8,10));
		int sec = Integer.parseInt(s.substring(10,12));
		Calendar dt = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// two-digit years above 70 are 19xx, the rest 20xx
		if(year>70)
		{
			year+= 1900;
		}else{
			year+= 2000;
		}
	
		dt.set(year,month-1, day, hour, mins, sec);
		dt.set(Calendar.MILLISECOND, 0);
		return dt;
	}
	/**
	 * Produces the same twelve-digit form that getDate parses, in UTC, with no zone suffix.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss",Locale.US);
	public  void setTime(Calendar dt)throws Asn1Exception
	{
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String s = dateFormat.format(dt.getTime());
		setValue(s);	
	}
}
