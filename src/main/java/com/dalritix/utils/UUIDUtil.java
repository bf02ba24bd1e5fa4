/*
 * Hands out random version-4 UUIDs as 36-character strings from java.util.UUID.
 */
package com.dalritix.utils;

import java.util.UUID;

public class UUIDUtil {

	/**
	 * A new random UUID on every call, e.g. for stored file names.
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}
}
