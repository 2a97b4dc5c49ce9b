package com.zalroren.base.util.keyGen;

import java.util.UUID;

/**
 * Generates the random UUIDs that keys are made of, in upper case.
 */
public class ResUUIDGen {
	public String uuidgen() {
		return UUID.randomUUID().toString().toUpperCase();
	}
}
