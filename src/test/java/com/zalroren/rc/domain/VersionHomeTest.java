/*
 * Covers VersionHome rows that tie a service key to a root service key, a delete tag and a
 * version, and ServiceHome.getServiceKeys choosing one key per root. The first test builds a
 * series of s1 and s2 under root s1 plus a lone s3. It then checks which services count as new or
 * latest, and how disable and enable flip the tag between "0" and "1" for one row or for a whole
 * series.
 */
package com.zalroren.rc.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalroren.rc.TestDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VersionHomeTest {
	private final VersionHome home = VersionHome.getOnly();

	@BeforeEach
	void reset() throws Exception {
		TestDatabase.reset();
	}

	private static VersionInfo version(String serviceKey, String rootKey, String tag, String version) {
		VersionInfo info = new VersionInfo();
		info.setServiceKey(serviceKey);
		info.setRootServiceKey(rootKey);
		info.setDeleteTag(tag);
		info.setVersion(version);
		return info;
	}

	/**
	 * Delete tags of every row whose root is rootKey.
	 */
	private List<String> tags(String rootKey) {
		return home.selectAllVersionInfoById(rootKey).stream().map(VersionInfo::getDeleteTag).collect(Collectors.toList());
	}

	@Test
	void versionsOfAService() throws Exception {
		VersionInfo first = version("s1", "s1", "0", null);
		// InsertVersionInfo is expected to return a row equal to the one passed in.
		assertEquals(first, home.InsertVersionInfo(first));
		home.InsertVersionInfo(version("s2", "s2", "0", null));
		home.InsertVersionInfo(version("s3", "s3", "0", null));
		assertTrue(home.isNewService("s1"));
		// Only the root key is changed here, so the null tag and version are not meant as new
		// values.
		home.updateVersionInfoRootKey(version("s2", "s1", null, null));
		assertEquals("s1", home.selectVersionInfoById("s2").getRootServiceKey());
		// s1 counts as new until another row is put under its root; s3, still alone, stays new
		// until it gets a version.
		assertFalse(home.isNewService("s1"));
		assertTrue(home.isNewService("s3"));

		home.updateVersionInfoTag(version("s1", null, null, "1.0"));
		home.updateVersionInfoTag(version("s3", null, null, "1.0"));
		assertEquals("1.0", home.selectVersionInfoById("s1").getVersion());
		assertFalse(home.isNewService("s3"));
		// s1 and s3 now have 1.0 while s2 has no version, so s1 is the latest of its series and s2
		// is not.
		assertTrue(home.isLastestVersion("s1"));
		assertFalse(home.isLastestVersion("s2"));

		home.updateVersionInfoTag(version("s2", null, null, "2.0"));
		home.disableVersion("s1");
		assertEquals("1", home.selectVersionInfoById("s1").getDeleteTag());
		assertFalse(home.isLastestVersion("s1"));
		// After s2 gets 2.0 and s1 is disabled with tag "1", s2 is the latest and s1 is not.
		assertTrue(home.isLastestVersion("s2"));
		home.enableVersion("s1");
		assertEquals("0", home.selectVersionInfoById("s1").getDeleteTag());

		home.disableAllVersion("s1");
		// disableAllVersion tags both rows of the s1 series but leaves s3, which has its own root.
		assertEquals(Arrays.asList("1", "1"), tags("s1"));
		assertEquals("0", home.selectVersionInfoById("s3").getDeleteTag());
		home.enableAllVersion("s1");
		assertEquals(Arrays.asList("0", "0"), tags("s1"));
		// selectVersionInfos is keyed by service key; the keys are sorted before comparing since
		// map order is not fixed.
		assertEquals(Arrays.asList("s1", "s2", "s3"), home.selectVersionInfos().keySet().stream().sorted().collect(Collectors.toList()));
	}

	@Test
	void serviceKeysTakeOneKeyPerSeries() {
		List<VersionInfo> rows = Arrays.asList(
				// the first enabled row of a series wins
				version("a1", "a", "1", "1.0"), version("a2", "a", "0", "2.0"), version("a3", "a", "0", "3.0"),
				// all disabled: the last row wins when it has no version ...
				version("b1", "b", "1", "1.0"), version("b2", "b", "1", null),
				// ... else the first row
				version("c1", "c", "1", "1.0"), version("c2", "c", "1", "2.0"),
				// an enabled last row without a version wins, in the last series too
				version("d1", "d", "0", "1.0"), version("d2", "d", "0", ""));
		// Series are taken in the order the rows are given; d2's empty version counts as having
		// none, so d2 beats d1.
		assertEquals(Arrays.asList("a2", "b2", "c1", "d2"), ServiceHome.getOnly().getServiceKeys(rows));
	}
}
