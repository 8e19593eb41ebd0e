/*
 * Checks the token form of SecurityContextData. The tests write the user, external roles and
 * groups, and attributes into one string, then parse it back. Values holding the token's own
 * delimiters must come back whole, the no-cookie marker must give empty data, and a token with no
 * user name must be refused.
 */
package com.hp.sw.bto.ast.security.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * Tests of the token that a security context's data is written as and read
 * back from.
 */
public class SecurityContextDataTest {

	/**
	 * Parts come in the order usr, rls, grp, atr and are split by ampersands. List items are
	 * joined by semicolons, and an attribute key is joined to its value by a hash.
	 */
	private static final String TOKEN = "usr=alice&rls=admin;dev&grp=ops&atr=CUSTOMER#acme";

	@Test
	public void writesOnlyExternalRolesAndGroupsAndLeavesEmptyPartsOut() {
		PropertyOrigin[] roles = { new PropertyOrigin("admin", true),
				new PropertyOrigin("local"), new PropertyOrigin("dev", true) };
		PropertyOrigin[] groups = { new PropertyOrigin("ops", true),
				new PropertyOrigin("staff", false) };
		SecurityContextData data = SecurityContextFactoryUtils
				.getSecurityContextFactory()
				.createSecurityContext("alice", "acme", roles, groups)
				.getSecurityContextData();
		// Only the external "admin", "dev" and "ops" are written, so "local" and "staff" are
		// dropped. The customer given to the factory shows up as the CUSTOMER attribute.
		assertEquals(TOKEN, data.toString());

		PropertyOrigin[] internalOnly = { new PropertyOrigin("local") };
		// Internal-only roles, null groups and an empty attribute map leave only the usr part.
		assertEquals("usr=bob", new SecurityContextData("bob", internalOnly,
				null, new HashMap<String, String>()).toString());
		// An empty user name with nothing external gives null rather than an empty string.
		assertNull(new SecurityContextData("", internalOnly, internalOnly)
				.toString());
	}

	@Test
	public void readsTokenBack() throws Exception {
		SecurityContextData data = new SecurityContextData(TOKEN);
		assertEquals("alice", data.getUserName());
		assertArrayEquals(new String[] { "admin", "dev" }, PropertyOrigin
				.toStringArray(data.getRoles(), true));
		assertArrayEquals(new String[] { "ops" }, PropertyOrigin
				.toStringArray(data.getGroups(), true));
		assertEquals(Collections.singletonMap(SecurityContextData.CUSTOMER,
				"acme"), data.getAttributes());
		// Parsing then writing again must give back the exact token, so the external flags and the
		// order survive reading.
		assertEquals(TOKEN, new SecurityContextData(data.toString())
				.toString());
	}

	@Test
	public void valuesWithDelimitersOrNothingReadBackWhole() throws Exception {
		PropertyOrigin[] roles = { new PropertyOrigin("a;b", true) };
		// The user name, the role, and the attribute key and value each contain token delimiters.
		// Writing then reading must return each of them unchanged rather than splitting them into
		// new parts.
		SecurityContextData data = new SecurityContextData(
				new SecurityContextData("bob&rls=root", roles, null,
						Collections.singletonMap("k#%26=", "x;y#z")).toString());
		assertEquals("bob&rls=root", data.getUserName());
		assertArrayEquals(new String[] { "a;b" }, PropertyOrigin
				.toStringArray(data.getRoles()));
		assertEquals(Collections.singletonMap("k#%26=", "x;y#z"), data
				.getAttributes());

		// Through the four-argument factory form, an empty customer reads back as an empty string,
		// not as a missing attribute.
		SecurityContextData noCustomer = SecurityContextFactoryUtils
				.getSecurityContextFactory()
				.createSecurityContext("alice", "", roles, null)
				.getSecurityContextData();
		assertEquals("", new SecurityContextData(noCustomer.toString())
				.getAttribute(SecurityContextData.CUSTOMER));
	}

	@Test
	public void noCookieGivesEmptyDataWithoutToken() throws Exception {
		// Parsing the marker gives data that isEmpty reports as empty and that writes back as
		// "NO_COOKIE". Any real user name makes the data non-empty.
		SecurityContextData data = new SecurityContextData(
				SecurityContextData.LWSSO_COOKIE_NOT_EXIST);
		assertTrue(SecurityContextData.isEmpty(data));
		assertEquals("NO_COOKIE", data.toString());
		assertFalse(SecurityContextData.isEmpty(new SecurityContextData(
				"usr=alice")));
	}

	@Test
	public void tokenWithoutUserNameIsRefused() {
		// Each case lacks a user name: there is no usr part, an empty usr value, or no token at
		// all. The constructor must throw SecurityContextDataCreationException, and the
		// AssertionError is reached only if it returns.
		String[] tokens = { "rls=admin&grp=ops", "usr=&rls=admin", null };
		for (String token : tokens) {
			try {
				new SecurityContextData(token);
				throw new AssertionError("accepted [" + token + "]");
			} catch (SecurityContextDataCreationException expected) {
				// the user name is missing
			}
		}
	}

}
