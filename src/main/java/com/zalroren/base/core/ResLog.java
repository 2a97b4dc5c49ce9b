package com.zalroren.base.core;

/**
 * The system log: reported exceptions go to standard error with their stack trace.
 */
public class ResLog {
	public void reportException(Throwable exception, String message) {
		System.err.println("[ERROR] " + message);
		exception.printStackTrace();
	}
}
