/*
 * Catches an uncaught exception, turns it into an event, and then passes the crash on to the
 * handler that was the default before this one. uncaughtException first tries
 * EventStorage.sendEvent. If that throws, reportCrashLocally encrypts a record with Crypto and
 * appends it through EventStorage.saveToFile. If encryption yields nothing or the write fails, it
 * tries sendEvent once more and only logs any second failure. The previous default handler is
 * captured in the constructor, so the instance must be built before it is installed as the
 * default.
 */
package com.apptracker.android.f;

import android.content.Context;
import android.content.SharedPreferences;

import com.apptracker.android.b.BaseStrings;
import com.apptracker.android.e.EventStorage;
import com.apptracker.android.nativead.NativeCommonStrings;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	private String appKey;
	private Context context;

	public CrashHandler(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	private void reportCrashLocally(String message, String error) {
		int unixTime = (int) (System.currentTimeMillis() / 1000L);
		String uid = "";
		// The file name joins the app key with the crash time in seconds. Two crashes for the same
		// key in the same second therefore share a name, and saveToFile appends the second record
		// to the first.
		String filename = (new StringBuilder(uid)).append(appKey).append(unixTime).append(BaseStrings.decode("")).toString();
		String contents = (new StringBuilder())
				.append(unixTime)
				.append("")
				.append(message)
				.append("")
				.append(error)
				.append("")
				.append(getStoredAppKey())
				.toString();
		Logger.debug("", (new StringBuilder()).append(NativeCommonStrings.decode("")).append(contents).toString());
		String encryptedMessage = "";
		try {
			// A thrown exception leaves encryptedMessage empty, which the check below treats as
			// failure.
			encryptedMessage = Crypto.encryptToHex(contents);
		} catch (Exception e) {
		}
		// Short-circuits, so an empty encryption result skips the file write and goes straight to
		// the event fallback.
		boolean success = encryptedMessage.length() > 0 && EventStorage.saveToFile(filename, (new StringBuilder()).append(BaseStrings.decode("")).append(appKey).append(NativeCommonStrings.decode("")).toString(), encryptedMessage);
		if (!success) {
			try {
				EventStorage.sendEvent(context, message, error);
			} catch (Exception e) {
				Logger.logException("", e);
			}
		}
	}

	private SharedPreferences getCrashPrefs() {
		return context.getSharedPreferences(BaseStrings.decode(""), Context.MODE_PRIVATE);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		StringBuilder buffer = new StringBuilder();
		// Builds the message from the stack frames only, each followed by a decoded separator; the
		// exception message is sent as a separate value.
		for (StackTraceElement element : e.getStackTrace()) {
			buffer.append(element.toString());
			buffer.append(NativeCommonStrings.decode(""));
		}
		String message = buffer.toString();
		try {
			EventStorage.sendEvent(context, message, e.getMessage());
		} catch (Exception ex) {
			reportCrashLocally(message, e.getMessage());
		}
		// Forwarded after reporting so the previous handler's crash behaviour still runs.
		defaultHandler.uncaughtException(thread, e);
	}

	private String getStoredAppKey() {
		return getCrashPrefs().getString(NativeCommonStrings.decode(""), "");
	}

	// XORs characters from the end, alternating between 0x1f and 0x38
	public static String decode(String source) {
		char[] output = new char[source.length()];
		for (int i = source.length() - 1; i >= 0; i--) {
			char ch = (char) (source.charAt(i) ^ 0x1f);
			output[i] = ch;
			// For odd lengths, index 0 is reached here and keeps the 0x1f mask. For example, a
			// length-3 input masks indexes 2 and 0 with 0x1f and index 1 with 0x38.
			if (i == 0)
				break;
			ch = (char) (source.charAt(i - 1) ^ 0x38);
			i--;
			output[i] = ch;
		}
		return new String(output);
	}
}
