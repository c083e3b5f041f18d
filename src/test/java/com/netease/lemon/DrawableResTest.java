/*
 * Checks that DrawableRes declares the same static fields, with the same int values, as
 * R.drawable, comparing both as name-sorted maps.
 */
package com.netease.lemon;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

import org.junit.Test;

public class DrawableResTest {

	private static TreeMap<String, Integer> constants(Class<?> cls) throws IllegalAccessException {
		TreeMap<String, Integer> values = new TreeMap<String, Integer>();
		for (Field field : cls.getDeclaredFields()) {
			// Synthetic fields are skipped because the compiler or test instrumentation can add
			// them to either class.
			if (Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				values.put(field.getName(), field.getInt(null));
			}
		}
		return values;
	}

	@Test
	public void matchesRDrawableFieldForField() throws Exception {
		assertEquals(constants(R.drawable.class), constants(DrawableRes.class));
	}
}
