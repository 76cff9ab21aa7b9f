/*
 * JSON-shaped holder for a ranking list page: a status code, the sibling rankings, and the
 * category tabs of the current ranking. Only CateListEntity is Parcelable, so tabs can go into an
 * Intent but RankListEntity cannot.
 */
package com.weltetia.common.ranking.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 榜单列表页数据：同组榜单 rankList（图书榜在两者间切换）与当前榜单的分类 cateList（页签）。
 */
public class RankList {

    public String code;
    public List<RankListEntity> rankList;
    public List<CateListEntity> cateList;

    public static class RankListEntity {
        public String rankId;
        public String rankName;
    }

    /**
     * 一个分类页签；按 cateId 判断相同（列表里按 cateId 查找页签）。可经 Intent 传递。
     */
    public static class CateListEntity implements Parcelable {
        public String cateId;
        public String cateName;
        public boolean isNew;

        /**
         * The empty constructor leaves every field null or false until it is assigned.
         */
        public CateListEntity() {
        }

        /**
         * Reads in writeToParcel's order: cateId, cateName, then isNew as one byte, where any
         * nonzero value means true.
         */
        protected CateListEntity(Parcel in) {
            cateId = in.readString();
            cateName = in.readString();
            isNew = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cateId);
            dest.writeString(cateName);
            dest.writeByte((byte) (isNew ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CateListEntity> CREATOR = new Creator<CateListEntity>() {
            public CateListEntity createFromParcel(Parcel source) {
                return new CateListEntity(source);
            }

            public CateListEntity[] newArray(int size) {
                return new CateListEntity[size];
            }
        };

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CateListEntity)) {
                return false;
            }
            String other = ((CateListEntity) obj).cateId;
            // Compares only cateId, safely with nulls. Two tabs with null ids are equal, and tabs
            // that share an id but differ in name or isNew are also equal, so list lookups such as
            // indexOf match on the id alone.
            return cateId == null ? other == null : cateId.equals(other);
        }

        @Override
        public int hashCode() {
            // Consistent with equals: the hash comes from cateId alone and is 0 when the id is
            // null.
            return cateId == null ? 0 : cateId.hashCode();
        }
    }
}
