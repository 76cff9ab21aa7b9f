/*
 * Wraps DES in ECB mode with PKCS5 padding. The byte methods encrypt or decrypt with a key built
 * from the given bytes, and the string methods add UTF-8 text handling and Base64 on the
 * ciphertext. The two fixed-key helpers go through the string decrypt, so they return null on any
 * failure.
 */
package com.weltetia.common.phonecharge.data;

import com.weltetia.jdsdk.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher
{
  public static byte[] encrypt(byte[] data, byte[] key)
    throws Exception
  {
    SecureRandom random = new SecureRandom();
    // DESKeySpec uses the first 8 key bytes and throws when fewer are given, so a shorter key
    // makes the call fail.
    SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
    Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
    // Mode 1 is Cipher.ENCRYPT_MODE.
    cipher.init(1, secretKey, random);
    return cipher.doFinal(data);
  }

  public static byte[] decrypt(byte[] data, byte[] key)
    throws Exception
  {
    SecureRandom random = new SecureRandom();
    SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
    Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
    // Mode 2 is Cipher.DECRYPT_MODE.
    cipher.init(2, secretKey, random);
    return cipher.doFinal(data);
  }

  // Returns null when decoding or decryption fails
  public static final String decrypt(String data, String key)
  {
    String result = null;
    try
    {
      byte[] encrypted = Base64.decode(data);
      // The key is encoded with the platform default charset, while the text uses UTF-8, so both
      // ends must produce the same key bytes for a round trip.
      byte[] keyBytes = key.getBytes();
      result = new String(decrypt(encrypted, keyBytes), "utf-8");
      return result;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  // Returns null when encryption fails
  public static final String encrypt(String data, String key)
  {
    String result = null;
    try
    {
      byte[] plain = data.getBytes("utf-8");
      byte[] keyBytes = key.getBytes();
      result = Base64.encodeBytes(encrypt(plain, keyBytes));
      return result;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  public static String decryptWithFirstKey(String data)
  {
    return decrypt(data, "KEY_ONE_PLACEHOLDER");
  }

  public static String decryptWithSecondKey(String data)
  {
    return decrypt(data, "KEY_TWO_PLACEHOLDER");
  }
}
