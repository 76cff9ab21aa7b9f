/*
 * Receives location results from the client and passes each one to the current callback, if that
 * callback is still reachable. It then copies the coordinates of successful fixes into the shared
 * cache.
 */
package com.weltetia.jdsdk.location;

import com.tencent.b.a.c_2;
import com.tencent.b.a.d;

final class LocationDispatcher implements d {
  final LocationManager2 manager;

  LocationDispatcher(LocationManager2 locationManager) {
    manager = locationManager;
  }

  @Override // com.tencent.b.a.d
  public final void a(c_2 location, int code, String message) {
    if (manager.callbackRef != null) {
      LocationManager2.LocationCallback callback = manager.callbackRef.get();
      if (callback != null) {
        callback.onLocation(location);
      }
    }

    // Only code 0 with a non-null location updates the cache, but the callback still receives
    // failures and null locations.
    if (code == 0 && location != null) {
      LocationCache.latitude = location.getLatitude();
      LocationCache.longitude = location.getLongitude();
    }
  }
}
