package com.weltetia.common.movie.api.crypto;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全方面，DESede 加密解密，密钥为 base64 编码
 **/
public abstract class DesCipher extends CryptoBase {
	/**
	 * 从字节数组到密钥 DESede
	 * 
	 * @param key
	 * @return
	 * @throws Exception
	 */
	private static Key toKey(byte[] key) throws Exception {
		SecretKey secretKey = new SecretKeySpec(key, "DESede");
		return secretKey;
	}

	/**
	 * 解密
	 * 
	 * @param byte[] decoded
	 *            解码后的数据
	 * @param String
	 *            key 密钥
	 * @return
	 * @throws Exception
	 */
	public static byte[] decrypt(byte[] decoded, String key) throws Exception {
		Key k = toKey(Base64.decode(key, 0));
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.DECRYPT_MODE, k);
		return cipher.doFinal(decoded);
	}

	/**
	 * 加密
	 * 
	 * @param byte[] data
	 *            加密前的数据
	 * @param String
	 *            key 密钥
	 * @return
	 * @throws Exception
	 */
	public static byte[] encrypt(byte[] data, String key) throws Exception {
		Key k = toKey(Base64.decode(key, 0));
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.ENCRYPT_MODE, k);
		return cipher.doFinal(data);
	}

}
