/*
 * Prints a debugging message to standard output only when the shared level reaches the message's
 * level: at level 2, information and detailed messages print, but ultra detailed ones do not.
 */
package com.zalroren.base.logs;

/**
 * Debugging output on standard output, by level: 1 information, 2 detailed, 3 ultra detailed;
 * 0 prints nothing.
 */
public class DebuggingLog {
	/**
	 * Volatile, so a level set on one thread is seen by the others.
	 */
	private static volatile int level = 0;

	private DebuggingLog() {
	}

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static boolean willPrintDetailedInfo() {
		return level >= 2;
	}

	public static void printInformation(String message) {
		print(1, message);
	}

	public static void printDetailedInfo(String message) {
		print(2, message);
	}

	public static void printUltraDetailedInfo(String message) {
		print(3, message);
	}

	private static void print(int messageLevel, String message) {
		if (level >= messageLevel) {
			System.out.println(message);
		}
	}
}
