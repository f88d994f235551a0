// Stand-in for the AppTracker SDK's CoreStrings, whose hidden strings are not decoded here: decode
// returns its argument unchanged.
package com.apptracker.android;

public class CoreStrings {
	public static String decode(String source) {
		return source;
	}
}
