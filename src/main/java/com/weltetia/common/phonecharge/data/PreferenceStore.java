/*
 * Wraps one named SharedPreferences file opened in private mode, with typed getters and setters.
 * Every write commits at once through a single reused editor. getInstance and getInstanceWithName
 * share one cached instance: the first call fixes its name, and a later call asking for another
 * name gets a fresh, uncached store.
 */
package com.weltetia.common.phonecharge.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore
{
  private static PreferenceStore instance = null;
  private SharedPreferences mSharedPreferences;
  private SharedPreferences.Editor editor;
  private String mName;
  public static String mainPrefsName = "lib_phone_charge_main";
  public static String phonePrefsName = "lib_phone_charge_phone";
  public static String qbPrefsName = "lib_phone_charge_qb";
  public static String gamePrefsName = "lib_phone_charge_game";
  public static String ACCOUNT_LOG_PREFS = "lib_phone_charge_account_log";

  public static synchronized PreferenceStore getInstance(Context context)
  {
    // If getInstanceWithName(context, phonePrefsName) created the cache first, each getInstance
    // call builds a new main store, because the cached one keeps its phone name.
    if (instance == null)
      instance = new PreferenceStore(context, mainPrefsName);
    else if (!instance.mName.equals(mainPrefsName))
      return new PreferenceStore(context, mainPrefsName);
    return instance;
  }

  // A name other than that of the shared instance opens its own store
  public static synchronized PreferenceStore getInstanceWithName(Context context, String name)
  {
    if (instance == null)
      instance = new PreferenceStore(context, name);
    else if (!instance.mName.equals(name))
      return new PreferenceStore(context, name);
    return instance;
  }

  // The next getInstance or getInstanceWithName opens the store again
  public static synchronized void release()
  {
    instance = null;
  }

  private PreferenceStore(Context context, String name)
  {
    // A null or blank name falls back to the package name, so a name of two spaces opens the file
    // named after the package.
    if ((name == null) || (name.trim().length() == 0))
      name = context.getPackageName();
    this.mName = name;
    this.mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    // The editor is kept for the life of the object, so every put and remove goes through it to
    // this one file.
    this.editor = this.mSharedPreferences.edit();
  }

  public void putString(String key, String value)
  {
    this.editor.putString(key, value);
    // commit writes synchronously before returning, so a value read straight after a put sees it.
    this.editor.commit();
  }

  public String getString(String key, String defaultValue)
  {
    return this.mSharedPreferences.getString(key, defaultValue);
  }

  public void putInt(String key, int value)
  {
    this.editor.putInt(key, value);
    this.editor.commit();
  }

  public void putBoolean(String key, boolean value)
  {
    this.editor.putBoolean(key, value);
    this.editor.commit();
  }

  public boolean getBoolean(String key, boolean defaultValue)
  {
    return this.mSharedPreferences.getBoolean(key, defaultValue);
  }

  public int getInt(String key, int defaultValue)
  {
    return this.mSharedPreferences.getInt(key, defaultValue);
  }

  public void putLong(String key, long value)
  {
    this.editor.putLong(key, value);
    this.editor.commit();
  }

  public long getLong(String key, long defaultValue)
  {
    return this.mSharedPreferences.getLong(key, defaultValue);
  }

  public boolean contains(String key)
  {
    return this.mSharedPreferences.contains(key);
  }

  public void remove(String key)
  {
    this.editor.remove(key);
    this.editor.commit();
  }
}
