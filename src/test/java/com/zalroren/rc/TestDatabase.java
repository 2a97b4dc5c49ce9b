package com.zalroren.rc;

import com.zalroren.base.core.ResConfig;
import com.zalroren.base.core.ResSystem;

import org.h2.tools.RunScript;

/**
 * Starts the system from config/res.ini and loads config/schema.sql into its database with
 * H2's RunScript, as README says.
 */
public final class TestDatabase {
	private TestDatabase() {
	}

	public static void reset() throws Exception {
		ResSystem.initializeFrom("config/res.ini");
		ResConfig config = ResSystem.getConfig();
		RunScript.main("-url", config.getProperty("Database", "URL"), "-user", config.getProperty("Database", "User", ""),
				"-password", config.getProperty("Database", "Password", ""), "-script", "config/schema.sql");
	}
}
