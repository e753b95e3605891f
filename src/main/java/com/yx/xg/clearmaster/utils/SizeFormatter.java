package com.yx.xg.clearmaster.utils;

import java.util.Locale;

/**
 * A byte count as a short readable size: 512 B, 1.5 KB, 12.0 MB, 1.0 GB.
 */
public final class SizeFormatter {
	private static final String[] UNITS = { "B", "KB", "MB", "GB" };

	public static String format(long bytes) {
		// Whole bytes below 1024 print with no decimal: 1023 gives "1023 B".
		if (bytes < 1024) {
			return bytes + " B";
		}
		double size = bytes;
		int unit = 0;
		// GB is the last unit, so 1L << 40 prints "1024.0 GB".
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
	}
}
