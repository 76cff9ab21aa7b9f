/*
 * Holds one coupon as a plain data record whose identity is its id string. equals and hashCode
 * look only at id, so two Coupons with the same id match in sets, maps and list lookups however
 * their other fields differ. It crosses component boundaries as a Parcelable, and writeToParcel
 * and the Parcel constructor must keep exactly the same field order and types, because the Parcel
 * carries no field names. toString lists every field for logging.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Coupons implements Parcelable {

    public String useTime;
    public String id;
    public String key;
    public int batchId;
    public int venderId;
    public int couponType;
    public int couponStyle;
    public double discount;
    public double quota;
    public long beginTime;
    public long endTime;
    public int state;
    public int couponLimitType;
    public String couponLimitInfo;
    public int orderId;
    public int department;
    public int deductType;
    public int couponPlatform;
    public int couponAreaType;
    public long createTime;
    public List<Integer> platformDetail;
    public List<String> platformDescription;
    public boolean isRecomm;
    public boolean showTopTitle;


    public Coupons() {
    }

    /**
     * Equal when o is a Coupons whose id matches this one through the null-tolerant static helper:
     * two coupons with null ids are equal, and a null id never equals a non-null one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof Coupons)
            return equals(((Coupons) o).id, this.id);
        else
            return false;
    }

    /**
     * Mirrors equals by hashing id alone, with 0 for a null id, so coupons that are equal always
     * share a hash code.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }


    /**
     * Null-tolerant comparison: true for the same reference, including both null; otherwise
     * dest.equals(src) when dest is non-null, and false when only dest is null.
     */
    public static boolean equals(Object dest, Object src) {
        return dest == src || (dest != null && dest.equals(src));
    }

    @Override
    public String toString() {
        return "Coupons{" +
                "useTime='" + useTime + '\'' +
                ", id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", batchId=" + batchId +
                ", venderId=" + venderId +
                ", couponType=" + couponType +
                ", couponStyle=" + couponStyle +
                ", discount=" + discount +
                ", quota=" + quota +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", state=" + state +
                ", couponLimitType=" + couponLimitType +
                ", couponLimitInfo='" + couponLimitInfo + '\'' +
                ", orderId=" + orderId +
                ", department=" + department +
                ", deductType=" + deductType +
                ", couponPlatform=" + couponPlatform +
                ", couponAreaType=" + couponAreaType +
                ", createTime=" + createTime +
                ", platformDetail=" + platformDetail +
                ", platformDescription=" + platformDescription +
                ", isRecomm=" + isRecomm +
                ", showTopTitle=" + showTopTitle +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.useTime);
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeInt(this.batchId);
        dest.writeInt(this.venderId);
        dest.writeInt(this.couponType);
        dest.writeInt(this.couponStyle);
        // Doubles and longs take fixed-width slots, so the reader must call readDouble and
        // readLong at exactly these positions or every later field shifts.
        dest.writeDouble(this.discount);
        dest.writeDouble(this.quota);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.state);
        dest.writeInt(this.couponLimitType);
        dest.writeString(this.couponLimitInfo);
        dest.writeInt(this.orderId);
        dest.writeInt(this.department);
        dest.writeInt(this.deductType);
        dest.writeInt(this.couponPlatform);
        dest.writeInt(this.couponAreaType);
        dest.writeLong(this.createTime);
        // The Integer list goes through the generic writeList while the String list uses
        // writeStringList; the reader must pair them with readList and createStringArrayList
        // respectively.
        dest.writeList(this.platformDetail);
        dest.writeStringList(this.platformDescription);
        dest.writeByte(this.isRecomm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTopTitle ? (byte) 1 : (byte) 0);
    }

    protected Coupons(Parcel in) {
        this.useTime = in.readString();
        this.id = in.readString();
        this.key = in.readString();
        this.batchId = in.readInt();
        this.venderId = in.readInt();
        this.couponType = in.readInt();
        this.couponStyle = in.readInt();
        this.discount = in.readDouble();
        this.quota = in.readDouble();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.state = in.readInt();
        this.couponLimitType = in.readInt();
        this.couponLimitInfo = in.readString();
        this.orderId = in.readInt();
        this.department = in.readInt();
        this.deductType = in.readInt();
        this.couponPlatform = in.readInt();
        this.couponAreaType = in.readInt();
        this.createTime = in.readLong();
        // readList fills a supplied list, so an empty one is made first; Integer's class loader is
        // enough because the elements are boxed integers.
        this.platformDetail = new ArrayList<>();
        in.readList(this.platformDetail, Integer.class.getClassLoader());
        this.platformDescription = in.createStringArrayList();
        // Both flags were written as single bytes, so any nonzero byte reads back as true.
        this.isRecomm = in.readByte() != 0;
        this.showTopTitle = in.readByte() != 0;
    }

    public static final Creator<Coupons> CREATOR = new Creator<Coupons>() {
        @Override
        public Coupons createFromParcel(Parcel source) {
            return new Coupons(source);
        }

        @Override
        public Coupons[] newArray(int size) {
            return new Coupons[size];
        }
    };
}
