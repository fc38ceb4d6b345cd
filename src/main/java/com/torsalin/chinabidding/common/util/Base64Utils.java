/*
 * Base64 helpers built on Android's Base64: decoding reads the URL-safe alphabet into a String in
 * the platform charset, and encoding writes the default alphabet.
 */
package com.torsalin.chinabidding.common.util;

import android.util.Base64;

public class Base64Utils {

	public static String decryptBASE64(String key) {
		return new String(Base64.decode(key, Base64.URL_SAFE));
	}

	public static String decryptBASE64(byte[] key) {
		return new String(Base64.decode(key, Base64.URL_SAFE));
	}

	public static String encryptBASE64(String key) {
		return Base64.encodeToString(key.getBytes(),Base64.DEFAULT);
	}

}
