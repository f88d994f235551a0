package com.apptracker.android.f;

public class XorDecoder {
	// XORs characters from the end, alternating between 0x0d and 0x28
	public static String decode(String source) {
		char[] output = new char[source.length()];
		for(int i = source.length()-1; i>=0; i--) {
			char ch = (char)(source.charAt(i) ^ 0xd);
			output[i] = ch;
			if(i == 0) break;
			ch = (char)(source.charAt(i-1) ^ 0x28);
			i--;
			output[i] = ch;
		}
		return new String(output);
	}
}
