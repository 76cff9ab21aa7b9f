/*
 * Stand-in for the Tencent location SDK under the short names that the app's location code uses
 * (com.tencent.b.a), which no registry serves. Written from this app's calls only; it hands on
 * to the stand-in com.tencent.map.geolocation, which uses android.location.
 */
package com.tencent.b.a;

import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * A location request: its interval and level of detail.
 */
public final class g {

    final TencentLocationRequest mRequest = TencentLocationRequest.create();

    private g() {
    }

    /** A new request. */
    public static g Vf() {
        return new g();
    }

    /** Sets the interval between fixes, in milliseconds. */
    public g Q(long intervalMs) {
        mRequest.setInterval(intervalMs);
        return this;
    }

    /** Sets the level of detail. */
    public g hZ(int requestLevel) {
        mRequest.setRequestLevel(requestLevel);
        return this;
    }
}
