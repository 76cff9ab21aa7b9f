/*
 * Holds a response with a code, error strings and a list of brand entries keyed by a brandId
 * string, and makes it parcelable. The list is parceled directly with writeList, and its entries
 * travel by Java serialization. ResultBean bases both equality and hashing on brandId alone, so
 * hash-based collections and list lookups treat entries with the same brandId as one.
 */
package com.weltetia.common.phonecharge.charge.engin.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QRecgType implements Parcelable {

    public String errorCode;
    public String errorMessage;
    public List<ResultBean> result;
    public String code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The write order is code, result, errorCode, errorMessage, and the constructor reads the
        // values back in that same order.
        dest.writeList(this.result);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    public QRecgType() {

    }

    protected QRecgType(Parcel in) {
        this.code = in.readString();
        // readList appends, so the list is created empty before reading.
        this.result = new ArrayList<ResultBean>();
        in.readList(this.result, ResultBean.class.getClassLoader());
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Creator<QRecgType> CREATOR = new Creator<QRecgType>() {
        @Override
        public QRecgType createFromParcel(Parcel source) {
            return new QRecgType(source);
        }

        @Override
        public QRecgType[] newArray(int size) {
            return new QRecgType[size];
        }
    };

    public static class ResultBean implements java.io.Serializable {

        public String brandId;
        public String brandName;
        public String shortPrefix;

        /**
         * 根据id判断是否有相同数据
         */
        @Override
        public boolean equals(Object obj) {
            // Entries with brandId "7" are equal even if brandName or shortPrefix differ. Two
            // entries whose brandId is null are also equal, because the helper sees the same null
            // reference.
            if (obj == this) {
                return true;
            }
            if (obj instanceof com.weltetia.common.phonecharge.charge.engin.entity.qq.QRecgType.ResultBean) {
                com.weltetia.common.phonecharge.charge.engin.entity.qq.QRecgType.ResultBean another = (com.weltetia.common.phonecharge.charge.engin.entity.qq.QRecgType.ResultBean) obj;
                return equals(another.brandId, this.brandId);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // A null brandId hashes to 0. This stays consistent with equals, which treats two null
            // ids as equal.
            return brandId == null ? 0 : brandId.hashCode();
        }

        public static boolean equals(Object left, Object right) {
            return left == right || (left != null && left.equals(right));
        }

    }
}
