/*
 * Checks UserHome's insert, read, query, update and delete of User rows after TestDatabase.reset,
 * and that a failed write surfaces as ApplicationProcessingException. Password and business key
 * are derived from the id, so a read can be checked against the id alone.
 */
package com.zalroren.rc.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalroren.base.exceptions.ApplicationProcessingException;
import com.zalroren.rc.TestDatabase;
import com.zalroren.rc.exception.UserNotExistException;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UserHomeTest {
	private final UserHome home = UserHome.getOnly();

	@BeforeEach
	void reset() throws Exception {
		TestDatabase.reset();
	}

	/**
	 * e.g. id "alice" gives password "pw-alice" and business key "uuid:B-alice".
	 */
	private static User user(String id, String name, boolean admin) {
		User user = new User();
		user.setId(id);
		user.setName(name);
		user.setPwd("pw-" + id);
		user.setAdmin(admin);
		user.setBusinessKey("uuid:B-" + id);
		return user;
	}

	private static List<String> ids(List<User> users) {
		return users.stream().map(User::getId).collect(Collectors.toList());
	}

	@Test
	void usersRoundTrip() throws Exception {
		home.insertUser(user("alice", "Alice", true));
		User bob = user("bob", "Bob", false);
		home.insertUser(bob);

		User alice = home.getUser("alice");
		assertEquals("Alice", alice.getName());
		assertEquals("pw-alice", alice.getPwd());
		assertEquals("uuid:B-alice", alice.getBusinessKey());
		assertTrue(alice.isAdmin());
		assertFalse(home.getUser("bob").isAdmin());

		// queryUsers takes an admin filter as a string plus a text fragment: "true" gives admins
		// only, "" with "o" gives bob only, "false" with "ali" gives nothing since alice is an
		// admin, and null for both gives everyone.
		assertEquals(Arrays.asList("alice"), ids(home.queryUsers("true", null)));
		assertEquals(Arrays.asList("bob"), ids(home.queryUsers("", "o")));
		assertEquals(Arrays.asList(), ids(home.queryUsers("false", "ali")));
		assertEquals(Arrays.asList("alice", "bob"), ids(home.selectAllUsers()));
		assertEquals(Arrays.asList("alice", "bob"), ids(home.queryUsers(null, null)));

		bob.setName("Robert");
		bob.setAdmin(true);
		home.updateUser(bob);
		assertEquals("Robert", home.getUser("bob").getName());
		// Once bob is an admin, the "true" filter returns both users, and an empty fragment adds
		// no condition.
		assertEquals(Arrays.asList("alice", "bob"), ids(home.queryUsers("true", "")));

		home.deleteUser("alice");
		assertEquals(Arrays.asList("bob"), ids(home.selectAllUsers()));
		// A deleted id raises UserNotExistException on getUser.
		assertThrows(UserNotExistException.class, () -> home.getUser("alice"));
	}

	@Test
	void aFailedWriteRaisesApplicationProcessingException() {
		home.insertUser(user("carol", "Carol", false));
		// Inserting a second user with id carol fails and leaves only the first row.
		assertThrows(ApplicationProcessingException.class, () -> home.insertUser(user("carol", "Again", false)));
		assertEquals(1, home.selectAllUsers().size());
	}
}
