/*
 * Models a coupon that can be filled from an API JSON object and passed between Android components
 * as a Parcelable. fillFromJson sets the server fields plus the client-side isAvailable flag. The
 * Parcel constructor reads back exactly what writeToParcel writes, in the same order.
 */
package com.weltetia.common.movie.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Coupon implements Parcelable {
    public boolean isAvailable;//决定是否可用，非服务端字段，手动设置
    public String couponId="";
    public int couponType;
    public double discount;
    public double quota;
    public String beginTime="";
    public String endTime="";
    public int status;
    public String couponRemark="";
    public String couponLimitInfo="";

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        couponId = in.readString();
        couponType = in.readInt();
        discount = in.readDouble();
        quota = in.readDouble();
        beginTime = in.readString();
        endTime = in.readString();
        couponRemark = in.readString();
        couponLimitInfo = in.readString();
        status = in.readInt();
        // isAvailable is written last as a byte, so it survives parceling even though fillFromJson
        // takes it from its argument rather than from the JSON.
        isAvailable=in.readByte()!=0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeInt(couponType);
        dest.writeDouble(discount);
        dest.writeDouble(quota);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(couponRemark);
        dest.writeString(couponLimitInfo);
        dest.writeInt(status);
        dest.writeByte((byte) (isAvailable?1:0));

    }

    public static final Creator<Coupon> CREATOR = new CouponParcelCreator();

    /**
     * 根据从api中获取json构建
     *
     * @param json 优惠券的json数据
     * @param isAvailable true表示优惠券可用
     */
    public void fillFromJson(JSONObject json, boolean isAvailable) {
        // A null json leaves every field unchanged, including isAvailable.
        if (json != null) {
            try {
                // Missing keys fall back to the org.json defaults: an empty string for text, 0 for
                // ints and longs, and NaN for quota and discount. status and couponRemark are not
                // read here and keep their previous values.
                couponId = json.optString("id");
                couponLimitInfo = json.optString("couponLimitInfo");
                couponType = json.optInt("couponType");
                quota = json.optDouble("quota");
                discount = json.optDouble("discount");
                // The timestamp is stored as its decimal text, so a missing beginTime becomes "0".
                beginTime = String.valueOf(json.optLong("beginTime"));
                endTime = String.valueOf(json.optLong("endTime"));
                this.isAvailable = isAvailable;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
