// Stand-in for the AppTracker SDK's BaseStrings, whose hidden strings are not decoded here: decode
// returns its argument unchanged.
package com.apptracker.android.b;

public class BaseStrings {
	public static String decode(String source) {
		return source;
	}
}
