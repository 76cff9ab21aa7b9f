/*
 * Holds one shop coupon read from a server JSON object and carries it between components as a
 * Parcelable. Both JSONObject and JDJSONObject input go through parse; the JD form is first turned
 * into a JSONObject by parsing its text again. One constructor pair also keeps a shop name, and
 * the other keeps a floor type. parse stores the whole source text in couponJson, which toJson
 * parses again on demand. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them; couponStatus is not among them.
 */
package com.weltetia.common.sample.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺优惠券：type 1 为东券，其它为京券；applicability 为 false 时 unavailableType 说明原因
 * （1 已领过，2 未开始，3 已领完）
 */
public class JshopCoupon implements Parcelable {

    public static final Parcelable.Creator CREATOR = new JshopCouponCreator();

    public long couponId;
    public long mBatchId;
    public String name;
    public Integer type;
    public int discount;
    public int quota;
    public String beginTime;
    public String endTime;
    public boolean applicability;
    public int unavailableType;
    public int vipLevel;
    public String imageUrl;
    public String act;
    public String couponJson;
    public int floorType;
    // Set from the take-coupon reply (CouponHelper).
    public int couponStatus;
    public String mJshopName;

    public JshopCoupon(JSONObject json, String shopName) {
        this.mJshopName = shopName;
        parse(json);
    }

    public JshopCoupon(JDJSONObject json, String shopName) {
        // A JDJSONObject whose text does not parse becomes null here, which gives a coupon with
        // only type set to 0.
        this(toJSONObject(json), shopName);
    }

    public JshopCoupon(JDJSONObject json, int floorType) {
        this(toJSONObject(json), floorType);
    }

    public JshopCoupon(JSONObject json, int floorType) {
        this.floorType = floorType;
        parse(json);
    }

    /**
     * The byte parameter only tells this constructor apart from the public ones. A field added to
     * writeToParcel has to be read here at the same place, or every later field reads the wrong
     * bytes.
     */
    JshopCoupon(Parcel in, byte unused) {
        couponId = in.readLong();
        mBatchId = in.readLong();
        name = in.readString();
        type = Integer.valueOf(in.readInt());
        discount = in.readInt();
        quota = in.readInt();
        beginTime = in.readString();
        endTime = in.readString();
        // applicability travels as one byte: 1 for true, 0 for false.
        applicability = in.readByte() != 0;
        unavailableType = in.readInt();
        vipLevel = in.readInt();
        imageUrl = in.readString();
        act = in.readString();
        couponJson = in.readString();
        floorType = in.readInt();
        mJshopName = in.readString();
    }

    private void parse(JSONObject json) {
        // A null object still sets type to 0, so type is never null after parse.
        if (json == null) {
            type = Integer.valueOf(0);
            return;
        }
        couponId = json.optLong("couponId");
        mBatchId = json.optLong("batchId");
        name = json.optString("name");
        // The server key is couponType; a missing key gives 0, which counts as the non-1 coupon
        // kind.
        type = Integer.valueOf(json.optInt("couponType"));
        discount = json.optInt("discount");
        quota = json.optInt("quota");
        beginTime = json.optString("beginTime");
        endTime = json.optString("endTime");
        applicability = json.optBoolean("applicability");
        unavailableType = json.optInt("unavailableType");
        vipLevel = json.optInt("vipLevel");
        imageUrl = json.optString("imageUrl");
        act = json.optString("act");
        // The whole source object is kept as text so that toJson can rebuild it.
        couponJson = json.toString();
    }

    public String getShopName() {
        return mJshopName;
    }

    /** The coupon's JSON as it came from the server. */
    public JSONObject toJson() {
        // This gives null when couponJson was never set (null input or a parcel without it) or
        // does not parse; an empty object is returned instead.
        JSONObject json = toJSONObject(couponJson);
        return json == null ? new JSONObject() : json;
    }

    /**
     * This accepts any object whose toString is JSON text, so it serves both JDJSONObject and the
     * stored string. A parse error gives null instead of throwing.
     */
    private static JSONObject toJSONObject(Object json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(couponId);
        dest.writeLong(mBatchId);
        dest.writeString(name);
        // A null type is written as 0 and so reads back as 0.
        dest.writeInt(type == null ? 0 : type.intValue());
        dest.writeInt(discount);
        dest.writeInt(quota);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeByte(applicability ? (byte) 1 : (byte) 0);
        dest.writeInt(unavailableType);
        dest.writeInt(vipLevel);
        dest.writeString(imageUrl);
        dest.writeString(act);
        dest.writeString(couponJson);
        dest.writeInt(floorType);
        dest.writeString(mJshopName);
    }
}
