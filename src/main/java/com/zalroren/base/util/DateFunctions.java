package com.zalroren.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFunctions {
	private DateFunctions() {
	}

	/**
	 * Formats as yyyyMMddHHmmss, so that the texts sort as the dates do.
	 */
	public static String toStringYYYYMMDDHHMMSS(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}
}
