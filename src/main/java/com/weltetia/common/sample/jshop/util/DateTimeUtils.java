/*
 * Converts between text in yyyy-MM-dd HH:mm:ss form and epoch milliseconds using one shared
 * formatter in the default time zone.
 */
package com.weltetia.common.sample.jshop.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateTimeUtils
{
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public static long parseTime(String timeText)
  {
    long now = 0L;
    // Any parse failure, including null input, is printed and yields 0.
    try {
      Date date = dateFormat.parse(timeText);
      now = date.getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return now;
  }

  public static String formatTime(long time) {
    return new Date(time).toLocaleString();
  }
}
