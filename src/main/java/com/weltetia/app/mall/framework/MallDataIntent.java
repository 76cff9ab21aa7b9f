/*
 * Process-wide table that parks objects under string keys so an Intent extra can refer to them;
 * each read through get removes the entry, making hand-offs one-shot.
 */
package com.weltetia.app.mall.framework;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Hashtable;

public class MallDataIntent
{
  private static long key = 0;
  public static Hashtable hashtable = new Hashtable();

  public static synchronized String creatKey()
  {
    // Each key adds the current time to the previous one, so keys grow; with times 100 then 250,
    // calls return "100" then "350".
    key = System.currentTimeMillis()+key ;
    return key +"";
  }

  public static void deleteObjectByKey(String key)
  {
    hashtable.remove(key);
  }

  public static Object get(String key)
  {
    Object value = hashtable.get(key);
    hashtable.remove(key);
    return value;
  }

  public static Object get(Intent intent, String name)
  {
    String key = intent.getStringExtra(name);
    // A missing or empty extra yields null without touching the table.
    return TextUtils.isEmpty(key) ? null : get(key);
  }

  public static boolean isContainsKey(String key)
  {
    return hashtable.containsKey(key);
  }

  public static void put(String key, Object value)
  {
    hashtable.put(key, value);
  }

  public static void put(Intent intent, String name, Object value)
  {
    String key = creatKey();
    put(key, value);
    intent.putExtra(name, key);
    hashtable.put(key, value);
  }
}
