/*
 * Holds a response made of a code string and a result with two lists of brand entries, and moves
 * it through an Android Parcel. The outer object writes its code and then its result as a nested
 * Parcelable, and the result writes its two lists. Reading must follow the write order exactly, so
 * a field added on one side has to be added at the same position on the other.
 */
package com.weltetia.common.phonecharge.charge.engin.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameQRecgList implements Parcelable {

    public String code;
    public ResultBean result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // When result is null, writeParcelable writes a null marker, and readParcelable on the
        // reading side returns null for it.
        dest.writeParcelable(this.result, flags);
    }

    public GameQRecgList() {

    }

    protected GameQRecgList(Parcel in) {
        this.code = in.readString();
        // The given class loader is used to resolve ResultBean and its CREATOR while reading.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    public static final Creator<GameQRecgList> CREATOR = new Creator<GameQRecgList>() {
        @Override
        public GameQRecgList createFromParcel(Parcel source) {
            return new GameQRecgList(source);
        }

        @Override
        public GameQRecgList[] newArray(int size) {
            return new GameQRecgList[size];
        }
    };

    public static class ResultBean implements Parcelable {

        public List<GameCardBean> gameCard;

        public List<HotBean> hot;

        /**
         * Entries are Serializable, not Parcelable, so writeList stores each one by Java
         * serialization, and every field type added here must be Serializable as well.
         */
        public static class GameCardBean implements Serializable {
            public int brandId;
            public String brandName;
            public String shortPrefix;
        }

        public static class HotBean implements Serializable {
            public int brandId;
            public String brandName;
            public String shortPrefix;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both lists are written in this order and read back in the same order by the Parcel
            // constructor below.
            dest.writeList(this.gameCard);
            dest.writeList(this.hot);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            // A fresh list is created first because readList only appends into the list it is
            // given.
            this.gameCard = new ArrayList<GameCardBean>();
            in.readList(this.gameCard, GameCardBean.class.getClassLoader());
            this.hot = new ArrayList<HotBean>();
            in.readList(this.hot, HotBean.class.getClassLoader());
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
