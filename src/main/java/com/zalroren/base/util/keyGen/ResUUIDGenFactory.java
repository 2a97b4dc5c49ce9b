/*
 * Hands every caller the same ResUUIDGen, created once when the class loads.
 */
package com.zalroren.base.util.keyGen;

public class ResUUIDGenFactory {
	private static final ResUUIDGen uuidGen = new ResUUIDGen();

	private ResUUIDGenFactory() {
	}

	public static ResUUIDGen getUUIDGen() {
		return uuidGen;
	}
}
