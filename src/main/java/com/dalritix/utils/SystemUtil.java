/*
 * Static helpers that return the current moment as a SQL Timestamp and the current calendar year
 * as a string.
 */
package com.dalritix.utils;

import java.sql.Timestamp;
import java.util.Calendar;

import org.springframework.stereotype.Service;

@Service("systemUtil")
public class SystemUtil {

	// customer id 값 생성 (현재는 고정값 반환)
	public static String generateCsmNum() {
		return "CSM001";
	}

	public static Timestamp getCurrentTimeStamp() {
		return new Timestamp(Calendar.getInstance().getTimeInMillis());
	}

	public static String getCurrentDateYearString() {
		Calendar cal = Calendar.getInstance();
		// Year is read from a calendar using the default time zone and locale, as plain decimal
		// digits.
		return String.valueOf(cal.get(Calendar.YEAR));
	}
}
