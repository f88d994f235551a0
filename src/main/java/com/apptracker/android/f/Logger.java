/*
 * A thin wrapper over android.util.Log gated by static flags. Every method except error prints
 * only when verbose or debug output is on, and error is gated by errorsEnabled, which starts true.
 * The tagged methods put logPrefix before the message, except logException, and error uses a fixed
 * tag with no prefix.
 */
package com.apptracker.android.f;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
	private static boolean verboseEnabled = false;
	private static boolean errorsEnabled = true;
	private static boolean debugEnabled = false;
	private static String logPrefix = "";

	public static void debug(String tag, String message) {
		if(verboseEnabled || debugEnabled) {
			// split long messages into 4000-character chunks
			if(message.length() > 4000) {
				Log.d(tag, logPrefix + message.substring(0, 4000));
				// The remainder recurses, so a 9,000-character message is logged as chunks of
				// 4,000, 4,000 and 1,000, each with the prefix.
				Logger.debug(tag, message.substring(4000));
			} else {
				Log.d(tag, logPrefix + message);
			}
		}
	}

	public static void error(String message) {
		if(errorsEnabled) Log.e("AppTracker", message);
	}

	public static void logError(String tag, String message) {
		if(verboseEnabled || debugEnabled) Log.e(tag, logPrefix + message);
	}

	public static void info(String tag, String message) {
		if(verboseEnabled || debugEnabled) Log.i(tag, logPrefix + message);
	}

	public static void logException(String tag, Exception e) {
		if(verboseEnabled || debugEnabled) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			// The whole stack trace is printed into a string and sent as one Log.d call, with no
			// chunking.
			e.printStackTrace(pw);
			Log.d(tag, sw.toString());
		}
	}

	public static void warn(String tag, String message) {
		if(verboseEnabled || debugEnabled) Log.w(tag, logPrefix + message);
	}

	public static void verbose(String tag, String message) {
		if(verboseEnabled || debugEnabled) Log.v(tag, logPrefix + message);
	}
}
