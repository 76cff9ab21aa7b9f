/*
 * Encrypts bytes with DES in ECB mode with PKCS5 padding, and for strings returns the ciphertext
 * as Base64 text.
 */
package com.weltetia.lib.crash;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCrypto {

	private static final String TAG = DesCrypto.class.getSimpleName();

   /**
    * DESKeySpec reads the first 8 key bytes and throws if there are fewer. Padding rounds the
    * output up to the next multiple of 8, so 13 input bytes give 16 and 16 give 24.
    */
   public static byte[] encrypt(byte[] src, byte[] key) throws Exception {
       SecureRandom sr = new SecureRandom();
       DESKeySpec dks = new DESKeySpec(key);
       SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
       SecretKey securekey = keyFactory.generateSecret(dks);
       Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
       cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
       return cipher.doFinal(src);
   }

	/**
	 * A null or empty msg returns "" without encrypting. Any failure also returns "", and it is
	 * logged only in beta builds.
	 */
	public static final String encrypt(String msg, String key) {
		try {
			String result = "";
			if (!TextUtils.isEmpty(msg)) {
				result = Base64.encodeBytes(encrypt(msg.getBytes("utf-8"), key.getBytes()));
			}
			return result;
		} catch(Exception e){
			if (Configuration.isBeta()) {
				Log.e(TAG, "Exception --> CrashController DesUtil");
				e.printStackTrace();
			}
		}
		return "";
	}
}
