/*
 * Holds one shared, mutable static text value, empty by default.
 */
package com.weltetia.common.phonecharge.phone;

public final class PhoneChargeHolder
{
  public static String defaultText = "";
}
