/*
 * Formats the current date as a yyyy-MM-dd string.
 */
package com.dalritix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Synchronized because one SimpleDateFormat instance is shared, and that class is not
	 * thread-safe.
	 */
	public static synchronized String getCurrentDateStr(){
		String current = "";

		Date date = new Date();
		current = dateFormat.format(date);

		return current;
	}
}
