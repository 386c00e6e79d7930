package com.siemens.ct.its.asn1;

import com.siemens.ct.its.asn1.exception.Asn1EncodeContextException;
import com.siemens.ct.its.asn1.exception.Asn1Exception;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Asn1Generalized extends Asn1Item {

	public Asn1Generalized() {
		super(Asn1.TYPE_TIME_GENERALIZED);
	}

	/**
	 * Needs at least 14 leading digits yyyyMMddHHmmss, read in UTC (as setTime writes them), and any
	 * trailing Z is ignored. Milliseconds are zero. The month in the text is 1-based, hence month - 1
	 * for Calendar.
	 */
	public Calendar getDate() throws Asn1Exception {
		String s = this.getContextAsString();

		// extract
		int year = Integer.parseInt(s.substring(0, 4));
		int month = Integer.parseInt(s.substring(4, 6));
		int day = Integer.parseInt(s.substring(6, 8));
		int hour = Integer.parseInt(s.substring(8, 10));
		int mins = Integer.parseInt(s.substring(10, 12));
		int sec = Integer.parseInt(s.substring(12, 14));

		// setting date
		Calendar dt = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		dt.set(year, month - 1, day, hour, mins, sec);
		dt.set(Calendar.MILLISECOND, 0);

		return dt;
	}

	/**
	 * SimpleDateFormat is not thread-safe, so one item must not format or check dates from several
	 * threads at once.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
			Locale.US);

	public void setTime(Calendar dt) throws Asn1Exception {
		// 格式化时间串
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String s = dateFormat.format(dt.getTime());
		// 时区
		s += "Z";
		// 写入Asn1对象
		setValue(s);
	}

	/**
	 * Parsing is lenient and need not consume the whole string, so text with a trailing Z still
	 * passes.
	 */
	boolean checkDateFormat(String date) {
		try {
			dateFormat.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	public void setTime(String dt) throws Asn1Exception {
		if (checkDateFormat(dt)) {
			setValue(dt);
		} else {
			throw new Asn1EncodeContextException(
					ErrorMessage.ERROR_INVAILD_MESSAGE, "Invaild Datetime type : "
							+ dt);
		}
	}
}
