/*
 * Abstract base that gives data-access homes DES password encryption, using a key read from
 * configuration, and two ways to turn failures into a thrown ApplicationProcessingException.
 */
package com.zalroren.rc.domain;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.exceptions.DataExceptionFactory;
import com.zalroren.base.exceptions.ErrorStatus;
import com.zalroren.base.util.DESEncryption;

public abstract class Home {
	/**
	 * Looks up section "Encryption Keys", entry "PasswdKey", on every call instead of storing it.
	 */
	private String getEncryptKey() {
		return ResSystem.getConfig().getProperty("Encryption Keys", "PasswdKey");
	}

	protected String getEncryptPwd(String password) {
		return DESEncryption.encrypt16(password, getEncryptKey());
	}

	/**
	 * Reverses getEncryptPwd only while the configured key is the same one used to encrypt.
	 */
	protected String getUnencryptPwd(String encryptPwd) {
		return DESEncryption.unencrypt16(encryptPwd, getEncryptKey());
	}

	/**
	 * Declared void but always throws; the factory decides which exception the DataException maps
	 * to.
	 */
	protected void throwDataException(DataException aDataException) throws ApplicationProcessingException {
		throw DataExceptionFactory.getInstance().processException(aDataException);
	}

	/**
	 * Only the localized message goes into the ErrorStatus; the exception object itself is not
	 * passed on.
	 */
	protected void throwDataException(Exception aException) throws ApplicationProcessingException {
		throw new ApplicationProcessingException(new ErrorStatus(aException.getLocalizedMessage()));
	}
}
