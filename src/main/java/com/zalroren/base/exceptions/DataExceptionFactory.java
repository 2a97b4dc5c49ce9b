package com.zalroren.base.exceptions;

/**
 * Turns data layer failures into the ApplicationProcessingException that the domain layer raises.
 */
public class DataExceptionFactory {
	private static final DataExceptionFactory instance = new DataExceptionFactory();

	private DataExceptionFactory() {
	}

	public static DataExceptionFactory getInstance() {
		return instance;
	}

	public ApplicationProcessingException processException(DataException exception) {
		ApplicationProcessingException result = new ApplicationProcessingException(
				new ErrorStatus(exception.getLocalizedMessage()));
		result.initCause(exception);
		return result;
	}
}
