/*
 * Decrypts DES data with a key made from the constructor string's bytes in the platform default
 * charset. decryptString Base64-decodes UTF-8 text first and turns the plaintext back into a
 * string with the default charset. Each call builds a fresh key and cipher, so no cipher state
 * carries over between calls.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
	private byte[] key;

	public DesCipher(String key) {
		this.key = key.getBytes();
	}

	/**
	 * Uses the provider's default DES mode and padding; a key shorter than 8 bytes, a wrong key or
	 * bad padding surfaces as an exception to the caller.
	 */
	public byte[] decrypt(byte[] src) throws Exception {
		// DES的一个安全随机数生成器
		SecureRandom random = new SecureRandom();
		// 从原始密钥数据创建DESKeySpec对象
		DESKeySpec desKey = new DESKeySpec(key);
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成
		// 一个SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKey);
		// 数据解密对象
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, securekey, random);
		return cipher.doFinal(src);
	}

	public String decryptString(String data) throws Exception {
		byte[] ret = Base64.decode(data.getBytes("UTF-8"));
		byte[] des = decrypt(ret);
		return new String(des);
	}
}
