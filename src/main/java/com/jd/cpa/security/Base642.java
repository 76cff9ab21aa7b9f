package com.jd.cpa.security;

public class Base642 {

	public static String encode(byte[] cipher) throws Exception {
		return new String(com.jd.cpa.security.Base64Encoder.encode(cipher,
				2));
	}
	
}
