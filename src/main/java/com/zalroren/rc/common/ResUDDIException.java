/*
 * Checked exception carrying a UDDI numeric error code and an ErrInfo detail object, both of which
 * can be replaced after construction. The int constants name codes that a caller can compare
 * against getErrorCode(). The constructor stores both values but passes nothing to Exception, so
 * getMessage() returns null and the detail lives only in info.
 */
package com.zalroren.rc.common;

import com.zalroren.uddi.datatype.ErrInfo;

public class ResUDDIException extends Exception {
	private static final long serialVersionUID = 7876410133302502065L;

	/**
	 * Codes fall into groups by their leading digit (1xxxx to 4xxxx) and are not in numeric order;
	 * nothing checks that errorCode is one of them.
	 */
	public static final int E_accountLimitExceeded = 10160;

	public static final int E_assertionNotFound = 30000;

	public static final int E_authTokenExpired = 10110;

	public static final int E_authTokenRequired = 10120;

	public static final int E_busy = 10400;

	public static final int E_fatalError = 10500;

	public static final int E_historyDataNotAvailable = 40010;

	public static final int E_invalidCombination = 40500;

	public static final int E_invalidCompletionStatus = 30100;

	public static final int E_invalidKeyPassed = 10210;

	public static final int E_invalidProjection = 20230;

	public static final int E_invalidTime = 40030;

	public static final int E_invalidValue = 20200;

	public static final int E_keyUnavailable = 40100;

	public static final int E_messageTooLarge = 30110;

	public static final int E_noValuesAvailable = 40200;

	public static final int E_requestDenied = 20250;

	public static final int E_requestTimeout = 20240;

	public static final int E_resultSetTooLarge = 40300;

	public static final int E_tokenAlreadyExists = 40070;

	public static final int E_tooManyOptions = 10030;

	public static final int E_transferNotAllowed = 40600;

	public static final int E_unacceptableSignature = 40400;

	public static final int E_unrecognizedVersion = 10040;

	public static final int E_unknownUser = 10150;

	public static final int E_unsupported = 10050;

	public static final int E_userMismatch = 10140;

	public static final int E_valueNotAllowed = 20210;

	public static final int E_unvalidatable = 20220;

	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * errno is stored as given, so any int is accepted, and info is kept without a null check.
	 */
	public ResUDDIException(int errno, ErrInfo info) {
		this.errorCode = errno;
		this.info = info;
	}

	private ErrInfo info;

	public ErrInfo getInfo() {
		return info;
	}

	public void setInfo(ErrInfo info) {
		this.info = info;
	}
}
