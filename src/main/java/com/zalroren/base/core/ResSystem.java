package com.zalroren.base.core;

import com.zalroren.base.logs.DebuggingLog;

import java.io.IOException;

/**
 * Entry point of the framework: holds the settings read from an INI file and the log.
 */
public class ResSystem {
	private static ResConfig config;

	private static final ResLog log = new ResLog();

	private ResSystem() {
	}

	/**
	 * Reads the settings file; [Logging] Level sets how much DebuggingLog prints.
	 */
	public static synchronized void initializeFrom(String iniFile) throws IOException {
		config = new ResConfig(iniFile);
		DebuggingLog.setLevel(Integer.parseInt(config.getProperty("Logging", "Level", "0").trim()));
	}

	public static ResConfig getConfig() {
		return config;
	}

	public static ResLog getLog() {
		return log;
	}
}
