/*
 * Writes info-level messages to Android's log through a one-line wrapper.
 */
package com.jalsaza.odoq.senior.common;

import android.util.Log;

public class TLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
