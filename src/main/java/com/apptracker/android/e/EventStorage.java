/*
 * Holds static SDK state and routes event data out of the app. saveToFile appends a record to a
 * file on external storage when both the storage state check and a stored preference pass. If
 * either check fails, or the external write fails, it appends the record to an app-private file
 * instead. sendEvent wraps one event in a JSON array and hands it to EventSender, along with a key
 * that is read once from shared preferences. getPrefs and the internal-file path read the static
 * context, which this class assigns only in sendEvent, so that assignment has to happen before
 * those paths run.
 */
package com.apptracker.android.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.apptracker.android.a.EventQueue;
import com.apptracker.android.advert.AdvertStrings;
import com.apptracker.android.b.SessionTracker;
import com.apptracker.android.d.EventSender;
import com.apptracker.android.f.Logger;
import com.apptracker.android.nativead.NativeAd;
import com.apptracker.android.nativead.template.TemplateStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventStorage {
	static int version = 0;
	public static boolean enabled = false;
	public static boolean sendingEnabled = true;
	static boolean fileWriteEnabled = false;
	static boolean debugFlag = false;
	static String sessionId = "";
	static String appId = "";
	static String userId = "";
	static String sdkVersionName = "";
	private static int intervalSeconds = 60;

	private static boolean sendFlagA = false, sendFlagB = false, sendFlagC = false;
	private static SessionTracker sessionTracker = null;
	private static boolean reportFlag = false;
	private static EventQueue eventQueue = null;
	private static boolean queueFlag = false;
	private static SharedPreferences prefs;
	private static String cachedKey = null;
	private static Context context;
	private static NativeAd nativeAd = null;
	private static boolean initialized = false;

	public static boolean saveToFile(String filename, String dirname, String data) {
		String state = Environment.getExternalStorageState();
		// External storage is used only when the reported state matches the expected one and the
		// stored permission flag is true. If either is false, control goes straight to the
		// internal-file path below.
		boolean memoryOK = state.equals(AdvertStrings.decode("")) && isStorageAllowed();
		if (memoryOK) {
			Logger.debug("", TemplateStrings.decode(""));
			try {
				File file = new File(Environment.getExternalStorageDirectory(), dirname);
				if (!file.exists())
					file.mkdirs();
				File myFile = new File(file, filename);
				// FileWriter is opened in append mode, so each call adds a line to the file rather
				// than replacing it.
				FileWriter fw = new FileWriter(myFile, true);
				PrintWriter out = new PrintWriter(fw);
				try {
					out.println(data);
					out.flush();
				} catch (Exception e) {
				} finally {
					out.close();
				}
				// PrintWriter swallows write errors, so checkError is the only way a failed
				// println or flush shows up. Turning it into an IOException sends control to the
				// logging catch and then on to the internal-storage path.
				if (out.checkError())
					throw new IOException();
				return true;
			} catch (Exception e) {
				logStorageError();
				Logger.logError("", (new StringBuilder()).append(AdvertStrings.decode("")).append(e.getMessage()).toString());
				Logger.logException("", e);
			}
		}
		// Reached when external storage is unavailable, not allowed, or failed. MODE_APPEND keeps
		// earlier records in the app-private file of the same name.
		try {
			FileOutputStream fOut = context.openFileOutput(filename, Context.MODE_APPEND);
			try {
				// A decoded suffix is written after the data. Closing in finally releases the
				// stream even when write throws.
				fOut.write((new StringBuilder()).append(data).append(TemplateStrings.decode("")).toString().getBytes());
			} finally {
				fOut.close();
			}
			return true;
		} catch (Exception e) {
			logSendError();
			Logger.logError("", (new StringBuilder()).append(AdvertStrings.decode("")).append(e.getMessage()).toString());
			Logger.logException("", e);
		}
		// Returned only after the internal write has failed, or after reaching it has failed, for
		// example on a null context.
		return false;
	}

	private static boolean isStorageAllowed() {
		return getPrefs().getBoolean(TemplateStrings.decode(""), false);
	}

	public static String getSessionId() {
		return sessionId;
	}

	/**
	 * Created lazily and cached, so only the first call needs a non-null context; later calls
	 * reuse the same instance.
	 */
	private static SharedPreferences getPrefs() {
		if (prefs == null)
			prefs = context.getSharedPreferences(TemplateStrings.decode(""), Context.MODE_PRIVATE);
		return prefs;
	}

	/**
	 * Returns true only when the stored connectivity flag is set and the system returns a non-null
	 * active NetworkInfo. Only the null check decides the result.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (isConnectivityAllowed()) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(AdvertStrings.decode(""));
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null;
		}
		return false;
	}

	private static void logStorageError() {
		Logger.error(TemplateStrings.decode(""));
	}

	private static void logSendError() {
		Logger.error(AdvertStrings.decode(""));
	}

	private static boolean isConnectivityAllowed() {
		return getPrefs().getBoolean(TemplateStrings.decode(""), false);
	}

	public static String getUserId() {
		return userId;
	}

	public static String getAppId() {
		return appId;
	}

	public static int getVersion() {
		return version;
	}

	/**
	 * The context is stored statically first because loadCachedKey and getStoredUserId read
	 * preferences through it. The timestamp is whole seconds since the epoch, cast to int. Any
	 * JSON or sending exception is rethrown unchecked, and CrashHandler uses that throw to switch
	 * to its local fallback.
	 */
	public static void sendEvent(Context context, String eventName, String eventValue) {
		EventStorage.context = context;
		if (cachedKey == null) {
			cachedKey = loadCachedKey();
		}
		JSONArray eventArray = new JSONArray();
		JSONObject eventData = new JSONObject();
		int unixTime = (int) (System.currentTimeMillis() / 1000L);
		try {
			eventData.put(TemplateStrings.decode(""), unixTime);
			eventData.put(AdvertStrings.decode(""), eventName);
			eventData.put(TemplateStrings.decode(""), eventValue);
			eventData.put(AdvertStrings.decode(""), getStoredUserId());
			eventArray.put(eventData);
			EventSender.sendEvents(context, cachedKey, eventArray, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String getStoredUserId() {
		return getPrefs().getString(AdvertStrings.decode(""), "");
	}

	/**
	 * Reads the key from preferences once and caches it. A missing entry yields the empty string,
	 * which is cached as well. An exception, such as one from a null context, returns null and
	 * leaves the cache empty, so the next call tries again.
	 */
	public static String loadCachedKey() {
		try {
			if (cachedKey == null) {
				Logger.warn("", TemplateStrings.decode(""));
				cachedKey = getPrefs().getString(AdvertStrings.decode(""), "");
			}
			return cachedKey;
		} catch (Exception e) {
			return null;
		}
	}
}
