/*
 * Exercises contexts as callers get them from the shared factory. Every overload yields a
 * DataOnlySecurityContext whose data holds just the arguments given, and a missing user name gives
 * an empty context. Validation passes only after setAlwaysValidated, the SAML token and IDM
 * context survive Java serialization, and the custom context example logs each configured property
 * as a warning.
 */
package com.hp.sw.bto.ast.security.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * Tests of the security contexts as a caller gets them from the shared
 * factory, and of the custom security context example.
 */
public class SecurityContextTest {

	/**
	 * This is the singleton of SecurityContextFactoryImpl, as the first test asserts.
	 */
	private final SecurityContextFactory factory = SecurityContextFactoryUtils
			.getSecurityContextFactory();

	private final PropertyOrigin[] roles = { new PropertyOrigin("admin", true) };

	private final PropertyOrigin[] groups = { new PropertyOrigin("ops", true) };

	/**
	 * Builds a new HashMap on each call, so no two contexts share one attribute map.
	 */
	private static Map<String, String> lang() {
		return new HashMap<String, String>(Collections.singletonMap("lang",
				"en"));
	}

	@Test
	public void factoryCreatesDataOnlyContextsInEveryForm() {
		assertSame(SecurityContextFactoryImpl.getInstance(), factory);
		SecurityContext[] contexts = {
				factory.createSecurityContext("alice"),
				factory.createSecurityContext("alice", "acme"),
				factory.createSecurityContext("alice", roles, groups),
				factory.createSecurityContext("alice", roles, groups, lang()),
				factory.createSecurityContext("alice", "acme", roles, groups),
				factory.createSecurityContext("alice", "acme", roles, groups,
						lang()) };
		// Each flag array lines up with the six contexts. For example, index 3 (user, roles,
		// groups, attributes) has roles, groups and lang but no customer.
		boolean[] hasCustomer = { false, true, false, false, true, true };
		boolean[] hasRolesAndGroups = { false, false, true, true, true, true };
		boolean[] hasLang = { false, false, false, true, false, true };
		for (int i = 0; i < contexts.length; i++) {
			assertTrue(contexts[i] instanceof DataOnlySecurityContext);
			SecurityContextData data = contexts[i].getSecurityContextData();
			assertEquals("alice", data.getUserName());
			assertEquals(hasCustomer[i] ? "acme" : null,
					data.getAttribute(SecurityContextData.CUSTOMER));
			// assertSame shows the data holds the caller's own arrays rather than copies, so
			// changes to them after creation show through the context.
			assertSame(hasRolesAndGroups[i] ? roles : null, data.getRoles());
			assertSame(hasRolesAndGroups[i] ? groups : null, data.getGroups());
			assertEquals(hasLang[i] ? "en" : null, data.getAttribute("lang"));
		}
		// Index 1 is the user-and-customer form. Its toString is the default class@hash text
		// followed by the data's token.
		BaseSecurityContext context = (BaseSecurityContext) contexts[1];
		assertFalse(context.isEmpty());
		assertTrue(context.toString().startsWith(
				DataOnlySecurityContext.class.getName() + "@"));
		assertTrue(context.toString().endsWith(
				" SecurityContextData is [usr=alice&atr=CUSTOMER#acme]."));
	}

	@Test
	public void contextWithoutUserNameIsEmptyAndBlankCustomerIsNotStored() {
		// A null user name and an empty user name both give an empty context.
		assertTrue(((BaseSecurityContext) factory.createSecurityContext(null))
				.isEmpty());
		assertTrue(((BaseSecurityContext) factory.createSecurityContext(""))
				.isEmpty());
		// The two-argument form stores no attribute for an empty customer, so the token holds only
		// the usr part.
		SecurityContext context = factory.createSecurityContext("bob", "");
		assertTrue(context.getSecurityContextData().getAttributes().isEmpty());
		assertEquals("usr=bob", context.getSecurityContextData().toString());
	}

	@Test
	public void dataOnlyContextValidatesOnlyWhenAlwaysValidated() {
		DataOnlySecurityContext context = (DataOnlySecurityContext) factory
				.createSecurityContext("alice");
		// Without setAlwaysValidated, validate returns false even for null arguments. Enabling and
		// disabling SSO both report false, and the context is not session scoped.
		assertFalse(context.validate(null, null));
		context.setAlwaysValidated();
		assertTrue(context.validate(null, null));
		assertFalse(context.enableSSO(null, null, "example.com"));
		assertFalse(context.disableSSO(null, null, "example.com"));
		assertFalse(context.isSessionScope());
	}

	@Test
	public void contextSurvivesSerialization() throws Exception {
		BaseSecurityContext context = (BaseSecurityContext) factory
				.createSecurityContext("alice", "acme", roles, groups);
		// Values set after creation must be carried through serialization along with the data.
		context.setSAMLToken("saml-assertion");
		context.setIdmSecurityContext("idm-context");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(context);
		out.close();
		BaseSecurityContext read = (BaseSecurityContext) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals("saml-assertion", read.getSAMLToken());
		assertEquals("idm-context", read.getIdmSecurityContext());
		// The token read back still holds the roles, groups and customer given to the factory.
		assertEquals("usr=alice&rls=admin&grp=ops&atr=CUSTOMER#acme", read
				.getSecurityContextData().toString());
	}

	@Test
	public void customSecurityContextExampleLogsEveryPropertyAndHasNoToken() {
		final List<String> warnings = new ArrayList<String>();
		// Collects only WARNING messages, since the example logs each property at that level.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				if (record.getLevel() == Level.WARNING) {
					warnings.add(record.getMessage());
				}
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler is added to the example's own logger and removed in finally, so later tests
		// get none of its records.
		Logger logger = Logger.getLogger(CustomSecurityContextExample.class
				.getName());
		logger.addHandler(handler);
		try {
			Properties fromConfiguration = new Properties();
			fromConfiguration.setProperty("url", "local");
			Properties fromArgument = new Properties();
			fromArgument.setProperty("user", "alice");

			CustomSecurityContext custom = new CustomSecurityContextExample();
			custom.configure(fromConfiguration, fromArgument);
			// Configuring the example leaves it with no token.
			assertNull(custom.getToken());
		} finally {
			logger.removeHandler(handler);
		}
		// There is one warning per property, the configuration one before the argument one. The
		// double space is part of the expected message text.
		assertEquals(2, warnings.size());
		assertEquals("property  from configuration [url] with value [local].",
				warnings.get(0));
		assertEquals("property  from argument [user] with value [alice].",
				warnings.get(1));
	}

}
