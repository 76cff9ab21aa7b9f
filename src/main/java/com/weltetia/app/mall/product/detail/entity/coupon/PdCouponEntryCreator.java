/*
 * Rebuilds coupon entries from a parcel through the parcel constructor, and makes typed arrays of
 * the requested size for the framework.
 */
package com.weltetia.app.mall.product.detail.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

final class PdCouponEntryCreator implements Parcelable.Creator<PdCouponEntry> {
	@Override
	public final PdCouponEntry createFromParcel(Parcel parcel) {
		return new PdCouponEntry(parcel);
	}
	@Override
	public final PdCouponEntry[] newArray(int size) {
		return new PdCouponEntry[size];
	}
}
