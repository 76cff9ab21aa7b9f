/*
 * Single shared entry point to a location client. The first getInstance call builds the client and
 * a dispatcher bound to this manager. requestLocation stores the callback and submits a request
 * whose results reach the dispatcher.
 */
package com.weltetia.jdsdk.location;

import android.content.Context;

import com.tencent.b.a.c_2;
import com.tencent.b.a.d;
import com.tencent.b.a.e;
import com.tencent.b.a.g;

import java.lang.ref.WeakReference;

public class LocationManager2 {
  private static final String TAG = LocationManager2.class.getSimpleName();

  public interface LocationCallback {
    void onLocation(c_2 location);
  }

  private e client;
  private d listener;

  /**
   * Volatile so that the double-checked creation never exposes a partly built instance.
   */
  private static volatile LocationManager2 instance;
  WeakReference<LocationCallback> callbackRef;

  private LocationManager2(Context context) {
    client = e.bD(context);
    listener = new LocationDispatcher(this);
  }

  /**
   * Later calls ignore their context argument.
   */
  public static LocationManager2 getInstance(Context context) {
    if (instance == null) {
      synchronized (LocationManager2.class) {
        if (instance == null) {
          instance = new LocationManager2(context);
        }
      }
    }
    return instance;
  }

  public final int requestLocation(LocationCallback callback) {
    // Each call replaces the previous callback, and a callback with no other references is dropped
    // instead of kept alive.
    callbackRef = new WeakReference<>(callback);
    g task = g.Vf().Q(5000L).hZ(1);
    int result = client.a(task, listener);
    return result;
  }

  public final void stopLocation() {
    client.Vd();
  }
}
