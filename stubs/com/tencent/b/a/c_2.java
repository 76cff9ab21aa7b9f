/*
 * Stand-in for the Tencent location SDK under the short names that the app's location code uses
 * (com.tencent.b.a), which no registry serves. Written from this app's calls only; it hands on
 * to the stand-in com.tencent.map.geolocation, which uses android.location.
 */
package com.tencent.b.a;

import com.tencent.map.geolocation.TencentLocation;

/**
 * One position fix, with its street address when the system can tell it.
 */
public interface c_2 extends TencentLocation {

    String getAddress();
}
