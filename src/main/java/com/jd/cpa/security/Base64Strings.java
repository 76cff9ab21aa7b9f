/*
 * Returns data as Base64 text without line breaks, by passing Android's NO_WRAP flag to
 * Base64Encoder.
 */
package com.jd.cpa.security;

import android.util.Base64;

public final class Base64Strings {
	public static String encode(byte[] data) throws Exception {
		return new String(Base64Encoder.encode(data, Base64.NO_WRAP));
	}
}
