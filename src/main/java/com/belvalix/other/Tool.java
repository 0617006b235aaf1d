/*
 * Writes a verbose-level Android log entry with the given tag and message.
 */
package com.belvalix.other;

import android.util.Log;

public class Tool {

	public static void log_v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
