/*
 * Runs CommonDBHome's SQL helpers against the database configured in config/res.ini, which the
 * static setup loads once before any test. One test builds a small table and reads it back as row
 * lists, keyed tables and maximum values. The other checks that failing statements raise
 * ApplicationProcessingException and that a failing batch leaves no rows.
 */
package com.zalroren.rc.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.ApplicationProcessingException;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommonDBHomeTest {
	private final CommonDBHome home = CommonDBHome.getOnly();

	@BeforeAll
	static void init() throws Exception {
		ResSystem.initializeFrom("config/res.ini");
	}

	@Test
	void genericRecords() {
		home.updateRcords("drop table if exists CDB_TEST");
		// The expected 3 is one row for each insert, with the create statement counting none.
		assertEquals(3, home.updateRcords(Arrays.asList(
				"create table CDB_TEST(K varchar(10), G varchar(10), N int, M int)",
				"insert into CDB_TEST values('a', 'x', 1, 7)",
				"insert into CDB_TEST values('b', 'x', 2, 7)",
				"insert into CDB_TEST values('c', 'y', 5, 8)")));
		assertEquals(1, home.updateRcords("update CDB_TEST set N = 3 where K = 'b'"));

		List<Hashtable<String, Object>> all = home.getRecords("select K, N from CDB_TEST order by K");
		assertEquals(3, all.size());
		assertEquals(3, all.get(1).get("N"));
		// Rows are keyed by the value of column K, so "c" maps to the row with N = 5.
		Hashtable byKey = home.getRecords("K", "select K, N from CDB_TEST");
		assertEquals(5, ((Hashtable) byKey.get("c")).get("N"));
		Hashtable<String, Hashtable<String, Object>> byTwoKeys = home.getRecords(Arrays.asList("K", "G"),
				"select K, G, N from CDB_TEST");
		// With two key columns the key joins their values with "!", so row a of group x is found
		// under "a!x".
		assertEquals(1, byTwoKeys.get("a!x").get("N"));
		assertEquals("c", home.getRowRecord("select K from CDB_TEST where N = 5").get("K"));

		// Maximum of N: over all rows it is 5. In group x, rows a (1) and b (3 after the update)
		// give 3. Adding N = 1 leaves only a. Adding M = 7 and N = 3 leaves b. Group z has no rows
		// and yields 0.
		assertEquals(5, home.getMaxId("CDB_TEST", "N"));
		assertEquals(3, home.getMaxId("CDB_TEST", "N", "G", "x"));
		assertEquals(1, home.getMaxId("CDB_TEST", "N", "G", "x", "N", 1));
		assertEquals(3, home.getMaxId("CDB_TEST", "N", "G", "x", new String[] { "M", "N" }, new int[] { 7, 3 }));
		assertEquals(0, home.getMaxId("CDB_TEST", "N", "G", "z"));
	}

	@Test
	void failedStatementsAreRolledBackAndRaised() {
		home.updateRcords("drop table if exists CDB_FAIL");
		home.updateRcords("create table CDB_FAIL(K varchar(10) primary key)");
		// The second insert repeats the primary key, so the batch fails; the table is empty
		// afterwards, so the first insert was undone too.
		assertThrows(ApplicationProcessingException.class, () -> home.updateRcords(
				Arrays.asList("insert into CDB_FAIL values('a')", "insert into CDB_FAIL values('a')")));
		assertTrue(home.getRecords("select K from CDB_FAIL").isEmpty());
		// A null primary key is refused, and a missing table raises the same exception type from
		// both read methods.
		assertThrows(ApplicationProcessingException.class, () -> home.updateRcords("insert into CDB_FAIL values(null)"));
		assertThrows(ApplicationProcessingException.class, () -> home.getRecords("select K from NO_SUCH_TABLE"));
		assertThrows(ApplicationProcessingException.class, () -> home.getRowRecord("select K from NO_SUCH_TABLE"));
	}
}
