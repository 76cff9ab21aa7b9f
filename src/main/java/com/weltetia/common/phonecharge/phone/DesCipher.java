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
      SecureRandom localSecureRandom = new SecureRandom();
      Cipher localCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      localCipher.init(2, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(arrayOfByte2)), localSecureRandom);
      String str = new String(localCipher.doFinal(arrayOfByte1), "utf-8");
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
      SecureRandom localSecureRandom = new SecureRandom();
      Cipher localCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      localCipher.init(1, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(arrayOfByte2)), localSecureRandom);
      String str = Base64.encodeBytes(localCipher.doFinal(arrayOfByte1));
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
}
