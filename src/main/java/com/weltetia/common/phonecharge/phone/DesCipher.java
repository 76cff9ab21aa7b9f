/*
 * Encrypts and decrypts UTF-8 text with single DES in ECB mode with PKCS5 padding, keyed by the
 * platform-default bytes of a key string, and carries ciphertext as Base64. encrypt and decrypt
 * mirror each other, so text encrypted with one key string decrypts only with the same key string.
 * Both methods print any exception and return null instead of throwing.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.jdsdk.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesCipher
{
  public static final String decrypt(String paramString1, String paramString2)
  {
    try
    {
      byte[] arrayOfByte1 = Base64.decode(paramString1);
      byte[] arrayOfByte2 = paramString2.getBytes();
      SecureRandom secureRandom = new SecureRandom();
      Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      // Mode 2 is Cipher.DECRYPT_MODE. DESKeySpec reads only the first 8 key bytes and throws for
      // fewer, which ends in the null return.
      cipher.init(2, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(arrayOfByte2)), secureRandom);
      String str = new String(cipher.doFinal(arrayOfByte1), "utf-8");
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  public static final String encrypt(String paramString1, String paramString2)
  {
    try
    {
      byte[] arrayOfByte1 = paramString1.getBytes("utf-8");
      byte[] arrayOfByte2 = paramString2.getBytes();
      SecureRandom secureRandom = new SecureRandom();
      Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      // Mode 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(arrayOfByte2)), secureRandom);
      String str = Base64.encodeBytes(cipher.doFinal(arrayOfByte1));
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
}
