/*
 * Two byte-level transforms over strings. hashString pads the message to 16-byte blocks and XORs
 * each block with a MessageDigest of a running key. Each result is appended to a buffer that
 * starts with a random 16-character seed, and the buffer is returned as URL-safe Base64 with '='
 * replaced by '~'. encryptToHex builds a 128-bit key with a KeyGenerator fed by a SecureRandom,
 * runs a Cipher over the message bytes, and returns the output as upper-case hex.
 */
package com.apptracker.android.f;

import android.util.Base64;

import com.apptracker.android.CoreStrings;
import com.apptracker.android.advert.AdvertStrings;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
	private static final byte[] emptyKey = {};

	/**
	 * Draws 16 characters by index in [0, 62) from the decoded alphabet, so that alphabet needs at
	 * least 62 characters or substring throws.
	 */
	private static String generateRandomString() {
		String validChars = AdvertStrings.decode("");
		String key = "";
		int stringLength = 16;
		while (stringLength-- > 0) {
			int index = (int) (Math.random() * 62);
			key += validChars.substring(index, index + 1);
		}
		return key;
	}

	/**
	 * Parses two hex digits per output byte into a buffer that starts at one byte and is copied
	 * one byte larger whenever data[i] runs past its end. For example, "0a1b" writes 0x0a into the
	 * first slot, then index 1 overflows and the buffer becomes {0x0a, 0x1b}.
	 */
	private static byte[] hexToBytes(String source) {
		int len = source.length();
		byte[] data = new byte[1];
		for (int i = 0; i < Math.ceil(len / 2); i++) {
			byte out;
			int letterStart = i * 2;
			int letterEnd = letterStart + 2;
			String term = "";
			try {
				term = source.substring(letterStart, letterEnd);
			} catch (Exception e) {
				term = source.substring(letterStart, letterStart + 1) + CoreStrings.decode("");
			}
			out = (byte) Integer.parseInt(term, 16);
			try {
				data[i] = out;
			} catch (Exception e) {
				// grow the buffer by one byte when the index runs past its end
				byte[] ndata = new byte[data.length + 1];
				for (int x = 0; x < data.length; x++)
					ndata[x] = data[x];
				ndata[ndata.length - 1] = out;
				data = ndata;
			}
		}
		return data;
	}

	private static String bytesToHex(byte[] b) throws Exception {
		String result = "";
		for (byte aB : b) {
			// Adding 0x100 forces three hex digits, so substring(1) leaves a zero-padded
			// lower-case pair. For example, byte 0x05 becomes 0x105, then "105", then "05".
			result += Integer.toString((aB & 0xff) + 0x100, 16).substring(1);
		}
		return result;
	}

	private static String repeatChar(char input, int count) {
		String output = "";
		for (int k = 0; k < count; k++) {
			output += input;
		}
		return output;
	}

	public static String hashString(String message) {
		// Char 19 is appended before padding, and the byte count after getBytes, not the char
		// count, decides the pad. For example, 20 bytes gives 20 % 16 = 4, so 12 zero chars are
		// added.
		String str = message + (char) 19;
		int length = str.getBytes().length;
		int padding = length % 16;
		if (padding != 0) {
			int needed = 16 - padding;
			str += repeatChar((char) 0, needed);
		}
		byte[] seed = generateRandomString().getBytes();
		byte[] key = xorBytes(emptyKey, seed);
		// Keys are cut to their first 512 bytes here and again after each block.
		if (key.length > 512) {
			byte[] tempKey = new byte[512];
			for (int j = 0; j < tempKey.length; j++) {
				tempKey[j] = key[j];
			}
			key = tempKey;
		}
		// each 16-byte block is XORed with a digest of the running key and appended to the output
		int index = 0;
		// length is the byte count before zero padding, so a 20-byte string loops at index 0 and
		// 16.
		while (index < length) {
			byte[] nextKey;
			try {
				nextKey = MessageDigest.getInstance(AdvertStrings.decode("")).digest(key);
			} catch (Exception e) {
				// Used when the decoded digest algorithm is unavailable. digestHex returns an
				// empty string on its own failure.
				nextKey = hexToBytes(digestHex(key));
			}
			byte[] original = xorBytes(Arrays.copyOfRange(str.getBytes(), index, index + 16), nextKey);
			byte[] output = new byte[seed.length + original.length];
			for (int j = 0; j < seed.length; j++)
				output[j] = seed[j];
			int x = 0;
			for (byte out : original) {
				output[seed.length + x] = out;
				x++;
			}
			x = 0;
			// The accumulated buffer grows by one XORed block per iteration after the seed bytes.
			seed = output;
			// The next key is this block's XORed bytes followed by the current key, cut to 512
			// bytes below.
			output = new byte[original.length + key.length];
			for (int j = 0; j < original.length; j++)
				output[j] = original[j];
			for (byte out : key) {
				output[original.length + x] = out;
				x++;
			}
			if (output.length > 512) {
				byte[] tempKey = new byte[512];
				for (int j = 0; j < tempKey.length; j++) {
					tempKey[j] = output[j];
				}
				output = tempKey;
			}
			key = xorBytes(emptyKey, output);
			index += 16;
		}
		return Base64.encodeToString(seed, Base64.NO_WRAP | Base64.URL_SAFE).replace('=', '~');
	}

	private static byte[] xorBytes(byte[] input, byte[] key) {
		byte[] output = new byte[input.length];
		int x = 0;
		for (byte inputByte : input) {
			// The index wraps with x % key.length, so the key repeats across longer input, and the
			// output always has the input's length.
			output[x] = (byte) (inputByte ^ key[x % key.length]);
			x++;
		}
		return output;
	}

	/**
	 * Returns an empty string instead of throwing when the algorithm lookup or the hex conversion
	 * fails.
	 */
	public static String digestHex(byte[] input) {
		try {
			MessageDigest digest = MessageDigest.getInstance(CoreStrings.decode(""));
			return bytesToHex(digest.digest(input));
		} catch (Exception e) {
		}
		return "";
	}

	private static byte[] deriveKey(byte[] prevKey) throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance(CoreStrings.decode(""));
		// Both the SecureRandom algorithm and its provider are named explicitly, and an unknown
		// one throws to the caller.
		SecureRandom sr = SecureRandom.getInstance(AdvertStrings.decode(""), CoreStrings.decode(""));
		sr.setSeed(prevKey);
		keyGen.init(128, sr);
		return keyGen.generateKey().getEncoded();
	}

	private static String toHexString(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHexByte(result, buf[i]);
		}
		return result.toString();
	}

	/**
	 * Message bytes use the platform default charset. Exceptions from key building or the cipher
	 * propagate, and CrashHandler catches them.
	 */
	public static String encryptToHex(String message) throws Exception {
		byte[] data = message.getBytes();
		byte[] key = deriveKey(emptyKey);
		return toHexString(encrypt(key, data));
	}

	private static byte[] encrypt(byte[] key, byte[] data) throws Exception {
		SecretKeySpec keySpec = new SecretKeySpec(key, CoreStrings.decode(""));
		Cipher cipher = Cipher.getInstance(AdvertStrings.decode(""));
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		return cipher.doFinal(data);
	}

	private static void appendHexByte(StringBuffer sb, byte b) {
		final String HexDigits = "0123456789ABCDEF";
		// Masking with 0x0f keeps a negative byte from producing a negative index. For example,
		// (byte)0xA3 gives "A3".
		sb.append(HexDigits.charAt((b >> 4) & 0x0f));
		sb.append(HexDigits.charAt(b & 0x0f));
	}
}
