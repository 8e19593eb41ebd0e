/*
 * Checks the static conversions of PropertyOrigin between names and origins, in arrays and lists,
 * and what each one returns for null or empty input. A true flag keeps only the external entries,
 * in their first order.
 */
package com.hp.sw.bto.ast.security.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Tests of the conversions of role and group lists.
 */
public class PropertyOriginTest {

	@Test
	public void convertsListsToPropertyOriginsAndBack() {
		PropertyOrigin[] external = PropertyOrigin.toPropertyOrigin(
				new String[] { "admin", "dev" }, true);
		PropertyOrigin[] internal = PropertyOrigin.toPropertyOrigin(Arrays
				.asList("local"), false);
		assertTrue(external[0].isExternal() && external[1].isExternal());
		assertFalse(internal[0].isExternal());
		// Placing an internal origin between two external ones shows that the filtered forms drop
		// it and keep the order of the rest.
		PropertyOrigin[] mixed = { external[0], internal[0], external[1] };

		assertArrayEquals(new String[] { "admin", "local", "dev" },
				PropertyOrigin.toStringArray(mixed));
		assertArrayEquals(new String[] { "admin", "dev" }, PropertyOrigin
				.toStringArray(mixed, true));
		assertEquals(Arrays.asList("admin", "local", "dev"), PropertyOrigin
				.toArrayList(mixed));
		assertEquals(Arrays.asList("admin", "dev"), PropertyOrigin
				.toArrayList(mixed, true));
	}

	@Test
	public void missingListsConvertToTheirOwnEmptyForms() {
		// Missing input gives a different result per method: a null array gives an empty array, an
		// empty list gives null, toStringArray of null gives null, and toArrayList of null gives
		// an empty list.
		assertEquals(0, PropertyOrigin.toPropertyOrigin((String[]) null, true).length);
		assertNull(PropertyOrigin.toPropertyOrigin(Collections
				.<String> emptyList(), true));
		assertNull(PropertyOrigin.toStringArray(null));
		assertTrue(PropertyOrigin.toArrayList(null, true).isEmpty());
	}

}
