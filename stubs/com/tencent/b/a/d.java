/*
 * Stand-in for the Tencent location SDK under the short names that the app's location code uses
 * (com.tencent.b.a), which no registry serves. Written from this app's calls only; it hands on
 * to the stand-in com.tencent.map.geolocation, which uses android.location.
 */
package com.tencent.b.a;

/**
 * Hears position fixes: the fix (null on failure), an error code (0 is success) and its reason.
 */
public interface d {

    void a(c_2 location, int error, String reason);
}
