// Stand-in for the AppTracker SDK's event sender (its server is not rebuilt here): the events are
// logged through the SDK's Logger instead of being sent.
package com.apptracker.android.d;

import android.content.Context;

import com.apptracker.android.f.Logger;

import org.json.JSONArray;

public class EventSender {
	public static void sendEvents(Context context, String key, JSONArray events, Object listener) {
		Logger.info("EventSender", events.toString());
	}
}
