/*
 * Rebuilds a DxqInfos from a Parcel by reading its nineteen fields one by one, each with a typed
 * read, in a fixed order.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DxqInfosCreator implements Parcelable.Creator<DxqInfos> {
    @Override
    public DxqInfos createFromParcel(Parcel in) {
        // The writer must emit exactly this sequence of types, starting double, long, long, int,
        // int, double. One reordered or mistyped field shifts every later read and corrupts the
        // object.
        DxqInfos dxqInfos = new DxqInfos();
        dxqInfos.discount = in.readDouble();
        dxqInfos.endTime = in.readLong();
        dxqInfos.orderId = in.readLong();
        dxqInfos.venderId = in.readInt();
        dxqInfos.department = in.readInt();
        dxqInfos.quota = in.readDouble();
        dxqInfos.state = in.readInt();
        dxqInfos.id = in.readString();
        dxqInfos.couponType = in.readInt();
        dxqInfos.deductType = in.readInt();
        dxqInfos.pin = in.readString();
        dxqInfos.couponLimitType = in.readInt();
        dxqInfos.key = in.readString();
        dxqInfos.couponPlatform = in.readInt();
        dxqInfos.couponStyle = in.readInt();
        dxqInfos.beginTime = in.readLong();
        dxqInfos.couponLimitInfo = in.readString();
        dxqInfos.batchId = in.readInt();
        dxqInfos.isShowTopTitle = in.readInt();
        return dxqInfos;
    }

    @Override
    public DxqInfos[] newArray(int size) {
        return new DxqInfos[size];
    }
}
