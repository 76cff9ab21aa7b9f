/*
 * Builds a one-line address by joining province, city, area and town names, and maps empty text to
 * "".
 */
package com.weltetia.app.mall.settlement.address;

import android.text.TextUtils;

import com.weltetia.common.entity.AddressGlobal;

public final class AddressFormatUtils
{
  public static String formatFullAddress(AddressGlobal addressGlobal)
  {
    if (addressGlobal == null) {
      return "";
    }
    // Names are joined with no separator; a null name appears as the text "null" through string
    // concatenation.
    return addressGlobal.getProvinceName() + addressGlobal.getCityName() + addressGlobal.getAreaName() + addressGlobal.getTownName();
  }

  public static String blankToEmpty(String text)
  {
    return !TextUtils.isEmpty(text) ? text : "";
  }
}
