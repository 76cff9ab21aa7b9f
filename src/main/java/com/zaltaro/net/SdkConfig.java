/*
 * Holds process-wide debug flags and the application Context, and reports whether a network
 * connection is up.
 */
package com.zaltaro.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class SdkConfig  {
  public static final boolean ENABLED = true;
  public static boolean VERBOSE = false;

  public static boolean DEBUG = false;
  public static Context appContext = null;
  private static ConnectivityManager connectivityManager = null;

  protected static boolean isNetworkAvailable()
  {
    // The ConnectivityManager is looked up from appContext once and then cached.
    if ((connectivityManager == null) && 
      (appContext != null)) {
      connectivityManager = (ConnectivityManager)appContext.getSystemService("connectivity");
    }
    // With no Context, or if the query throws, this reports true, so an unknown state counts as
    // connected.
    if (connectivityManager == null) {
      return true;
    }
    try {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return (info != null) && (info.isConnectedOrConnecting());
	} catch (Exception e) {
		return true;
	}
  }
}
