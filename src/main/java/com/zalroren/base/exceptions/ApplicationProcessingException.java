package com.zalroren.base.exceptions;

/**
 * Unchecked failure that the domain layer raises to its callers.
 */
public class ApplicationProcessingException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ApplicationProcessingException(String message) {
		super(message);
	}

	public ApplicationProcessingException(ErrorStatus status) {
		super(status.getMessage());
	}
}
