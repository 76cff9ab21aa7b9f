/*
 * Holds one mutable static string that is empty until a caller assigns it.
 */
package com.weltetia.common.phonecharge.data;

public class PhoneChargeConfig
{
  public static String value = "";
}
