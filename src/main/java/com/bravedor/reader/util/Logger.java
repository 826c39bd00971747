/*
 * Sends messages to android.util.Log at verbose, debug, info, warn or error level, all under one
 * tag except debug(tag, msg); the short and alias methods only forward.
 */
package com.bravedor.reader.util;

import android.util.Log;

/**
 * 日志工具，统一使用一个tag
 */
public final class Logger {

	private static final String TAG = "reader";

	public static void verbose(String msg) {
		// String.valueOf writes a null message as the text "null".
		Log.v(TAG, String.valueOf(msg));
	}

	public static void trace(String msg) {
		verbose(msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void log(String msg) {
		debug(msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		info(msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
