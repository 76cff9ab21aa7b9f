package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.DesCipher;

/**
 * Numbers, accounts and form values leave the device DES-encrypted (Base64), as the charge orders
 * bring them back; decryptWithFirstKey reads them again.
 */
public final class ChargeMobileUtils
{
  // Returns "" for null input or when encryption fails
  public static String encodeMobile(String value)
  {
    if (value == null)
      return "";
    String result = DesCipher.encrypt(value, "KEY_ONE_PLACEHOLDER");
    return result == null ? "" : result;
  }

  // Returns the value unchanged when it is not an encrypted one
  public static String decodeMobile(String value)
  {
    if (value == null)
      return "";
    String result = DesCipher.decryptWithFirstKey(value);
    return result == null ? value : result;
  }
}
