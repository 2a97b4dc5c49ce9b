package com.zalroren.base.exceptions;

/**
 * The message that an ApplicationProcessingException reports.
 */
public class ErrorStatus {
	private final String message;

	public ErrorStatus(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
