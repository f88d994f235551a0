// Stand-in for the AppTracker SDK's NativeStrings, whose hidden strings are not decoded here: decode
// returns its argument unchanged.
package com.apptracker.android.nativead;

public class NativeStrings {
	public static String decode(String source) {
		return source;
	}
}
