/*
 * Holds one flow-recharge coupon and makes it Parcelable. Its writeToParcel and CREATOR use their
 * own field order, which is not the order DxqInfo uses, so a parcel written by one type cannot be
 * read correctly by the other's CREATOR.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowDxqInfo implements Parcelable {
    public int batchId;
    public String key; // 排序key
    public String id; // 红包id
    public long useTime;
    public long beginTime;
    public long endTime;
    public int state; // -1:未开始，0:可使用，1:5元以内过期, 2：5元之外过期，
    public double quota; // 满额度
    public int couponType;
    public int couponStyle;
    public double discount; // 额度
    public int couponLimitType; // 使用限制
    public String couponLimitInfo;
    public int venderId;
    public int couponPlatform;
    public int couponAreaType; //优惠券使用条件--二维码使用区域类型：1、不限；2、输入区域范围；3、输入手机门店ID。
    public int isShowTopTitle = 0;
    public int isTj = 0;


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is batchId, key, id, couponAreaType, couponPlatform, useTime, then the
        // limit fields, with the times reversed; createFromParcel must mirror it exactly.
        dest.writeInt(batchId);
        dest.writeString(key);
        dest.writeString(id);
        dest.writeInt(couponAreaType);
        dest.writeInt(couponPlatform);
        dest.writeLong(useTime);
        dest.writeString(couponLimitInfo);
        dest.writeInt(couponLimitType);
        dest.writeInt(state);
        // endTime is written before beginTime; swapping only one side would silently exchange the
        // two timestamps.
        dest.writeLong(endTime);
        dest.writeLong(beginTime);
        dest.writeDouble(quota);
        dest.writeInt(couponStyle);
        dest.writeDouble(discount);
        dest.writeInt(couponType);
        dest.writeInt(venderId);
        dest.writeInt(isShowTopTitle);
        dest.writeInt(isTj);

    }


    public static final Creator<FlowDxqInfo> CREATOR = new Creator<FlowDxqInfo>() {

        @Override
        public FlowDxqInfo[] newArray(int size) {
            // Returns an array of nulls sized by the caller.
            return new FlowDxqInfo[size];
        }

        @Override
        public FlowDxqInfo createFromParcel(Parcel source) {
            // Each read consumes the next value of its type, so a mismatch with writeToParcel
            // shifts every later field instead of failing.
            FlowDxqInfo dxqInfo = new FlowDxqInfo();
            dxqInfo.batchId = source.readInt();
            dxqInfo.key = source.readString();
            dxqInfo.id = source.readString();
            dxqInfo.couponAreaType = source.readInt();
            dxqInfo.couponPlatform = source.readInt();
            dxqInfo.useTime = source.readLong();
            dxqInfo.couponLimitInfo = source.readString();
            dxqInfo.couponLimitType = source.readInt();
            dxqInfo.state = source.readInt();
            dxqInfo.endTime = source.readLong();
            dxqInfo.beginTime = source.readLong();
            dxqInfo.quota = source.readDouble();
            dxqInfo.couponStyle = source.readInt();
            dxqInfo.discount = source.readDouble();
            dxqInfo.couponType = source.readInt();
            dxqInfo.venderId = source.readInt();
            dxqInfo.isShowTopTitle = source.readInt();
            dxqInfo.isTj = source.readInt();
            return dxqInfo;
        }

    };

}
