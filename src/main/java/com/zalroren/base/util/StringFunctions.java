/*
 * Treats null and zero-length text as empty; a string of spaces is not empty.
 */
package com.zalroren.base.util;

public class StringFunctions {
	private StringFunctions() {
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
