/*
 * Static tables of decoded strings shared by the SDK, plus two mutable globals: counter, and
 * logLevel, which starts at 1. Each entry is decoded once when the class initializes. The array
 * references are final, but their elements can still be reassigned.
 */
package com.apptracker.android.f;

import com.apptracker.android.b.BaseStrings;
import com.apptracker.android.nativead.NativeStrings;

public class Constants {
	public static int counter;
	public static int logLevel = 1;

	public static final String[] headerNames = new String[] {
		BaseStrings.decode(""),
		NativeStrings.decode("")
	};

	/**
	 * Fifteen entries that alternate between the two decoders, starting and ending with
	 * BaseStrings.
	 */
	public static final String[] fieldNames = new String[] {
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode("")
	};

	public static final String[] endpointPaths = new String[] {
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode(""),
		BaseStrings.decode(""),
		NativeStrings.decode("")
	};

	public static final String[] fallbackNames = new String[] {
		BaseStrings.decode(""),
		NativeStrings.decode(""),
	};
}
