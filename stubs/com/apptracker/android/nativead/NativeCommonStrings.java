// Stand-in for the AppTracker SDK's NativeCommonStrings, whose hidden strings are not decoded here: decode
// returns its argument unchanged.
package com.apptracker.android.nativead;

public class NativeCommonStrings {
	public static String decode(String source) {
		return source;
	}
}
