package com.weltetia.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digests: the story cache's file names (md5 of a URL), the home floors' view keys and
 * the test environment's password, as lower-case MD5 hex.
 */
public class PasswordEncryptor {

	public static String encrypt(String text) {
		return md5(text);
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
