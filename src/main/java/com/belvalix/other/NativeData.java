/*
 * Records, per key, the current epoch time in milliseconds as a decimal string in a shared static
 * map.
 */
package com.belvalix.other;

import java.util.HashMap;

public class NativeData {

	public static HashMap<String, String> times = new HashMap<>();

	public static void putTimeForString(String key) {
		times.put(key, String.valueOf(System.currentTimeMillis()));
	}
}
