/*
 * Checks that, once the system starts from config/res.ini, the web root path is the absolute
 * parent folder of config, ending in a file separator.
 */
package com.zalroren.rc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalroren.base.core.ResSystem;

import java.io.File;

import org.junit.jupiter.api.Test;

class ApplicationHelperTest {
	@Test
	void webRootIsTheFolderHoldingConfig() throws Exception {
		ResSystem.initializeFrom("config/res.ini");
		assertEquals(new File("config").getAbsoluteFile().getParent() + File.separator,
				ApplicationHelper.getWebRootRealPath());
	}
}
