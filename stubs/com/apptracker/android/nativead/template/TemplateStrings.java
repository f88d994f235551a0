// Stand-in for the AppTracker SDK's TemplateStrings, whose hidden strings are not decoded here: decode
// returns its argument unchanged.
package com.apptracker.android.nativead.template;

public class TemplateStrings {
	public static String decode(String source) {
		return source;
	}
}
