// Stand-in for the AppTracker SDK's AdvertStrings, whose hidden strings are not decoded here: decode
// returns its argument unchanged.
package com.apptracker.android.advert;

public class AdvertStrings {
	public static String decode(String source) {
		return source;
	}
}
