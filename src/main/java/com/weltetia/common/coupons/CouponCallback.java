/*
 * Success and failure callback that can itself travel in a Parcel.
 */
package com.weltetia.common.coupons;

import android.os.Parcelable;

public interface CouponCallback extends Parcelable {
    void onSuceess(Object args);
    void onFail(Object args);
}
