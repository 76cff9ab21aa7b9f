/*
 * Value object for the region a ranking uses; it can travel between screens through Java
 * serialization or as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them, with the boolean packed into one byte. Equality looks only at the
 * province id, the city id and the province flag, so two addresses that differ only in names or
 * areaAbTest compare equal.
 */
package com.weltetia.common.ranking.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 排行榜所用地区：省、市的id与名字；useProvinceData 为 true 时榜单按省展示；
 * areaAbTest 为榜单的地区选择方式（"2"、"3" 时可弹出地区选择）
 */
public class RankAddress implements Serializable, Parcelable {

    public String proviceId;
    public String cityId;
    /**
     * No constructor sets this, so it stays null until it is assigned directly; it is carried by
     * the parcel and printed by toString.
     */
    public String areaAbTest;
    private String proviceName;
    private String cityName;
    private boolean useProvinceData;

    public RankAddress(String proviceId, String proviceName, String cityId, String cityName, boolean useProvinceData) {
        this.proviceId = proviceId;
        this.proviceName = proviceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.useProvinceData = useProvinceData;
    }

    public String getProviceName() {
        return proviceName;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isUseProvinceData() {
        return useProvinceData;
    }

    /**
     * The read order must match writeToParcel exactly: the two ids, areaAbTest, the two names,
     * then the flag byte. Reordering either side shifts every later field into the wrong slot.
     */
    protected RankAddress(Parcel in) {
        proviceId = in.readString();
        cityId = in.readString();
        areaAbTest = in.readString();
        proviceName = in.readString();
        cityName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        useProvinceData = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(proviceId);
        dest.writeString(cityId);
        dest.writeString(areaAbTest);
        dest.writeString(proviceName);
        dest.writeString(cityName);
        dest.writeByte((byte) (useProvinceData ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RankAddress> CREATOR = new Creator<RankAddress>() {
        public RankAddress createFromParcel(Parcel source) {
            return new RankAddress(source);
        }

        public RankAddress[] newArray(int size) {
            return new RankAddress[size];
        }
    };

    /**
     * 同一地区：省、市id及是否按省展示都相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RankAddress)) {
            return false;
        }
        RankAddress other = (RankAddress) o;
        // TextUtils.equals treats two null ids as equal, so addresses with missing ids can still
        // match.
        return useProvinceData == other.useProvinceData && TextUtils.equals(proviceId, other.proviceId)
                && TextUtils.equals(cityId, other.cityId);
    }

    @Override
    public int hashCode() {
        // The hash is built from the two ids only, so addresses that are equal always hash alike;
        // a differing flag only causes a collision. Example: ids "1" and "2" give 49 * 31 + 50 =
        // 1569.
        return (proviceId == null ? 0 : proviceId.hashCode()) * 31 + (cityId == null ? 0 : cityId.hashCode());
    }

    @Override
    public String toString() {
        return "RankAddress[proviceId=" + proviceId + ", proviceName=" + proviceName + ", cityId=" + cityId
                + ", cityName=" + cityName + ", useProvinceData=" + useProvinceData + ", areaAbTest=" + areaAbTest + "]";
    }
}
