/*
 * Parses one page of shop comments from a JSON response into paging fields plus a list of
 * JshopDynamicComment entries, and passes the page between Android components as a Parcelable. The
 * outer constructor reads the paging keys and wraps each element of the "result" array in a nested
 * JshopDynamicComment, which holds a comment together with the parent comment it replies to. Both
 * classes write and read their Parcel fields in a fixed order that must match on both sides, and
 * the nested class identifies comments by cId alone.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论信息集合
 */
public class JshopComment implements Parcelable {
    /**
     * Starts empty; the JSON constructor appends to it, while the Parcel constructor replaces it
     * with the list read from the Parcel.
     */
    public List<JshopDynamicComment> mList = new ArrayList<>();
    /**
     * These defaults hold only for the no-argument constructor; the JSON constructor overwrites
     * all four with optInt, which gives 0 for a missing key, so a response without "pageIdx" ends
     * with pageIdx 0, not 1.
     */
    public int pageIdx = 1;//页码
    public int pageSize = 10;//每页评论总数
    public int totalCount = 30;//评论总数
    public int totalPage = 10;//总页数
    public boolean hasNext;
    /**
     * Not set by the constructors shown; it must be null or a Parcelable, because writeToParcel
     * casts it before writing.
     */
    public Object extra;
    /**
     * Boxed so it can be null; writeValue and readValue carry that null through the Parcel, and
     * the JSON constructor sets -100 when "riskLvl" is missing or not a number.
     */
    public Double riskLvl;
    public String notice;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mList);
        dest.writeParcelable((Parcelable) this.extra, flags);
        dest.writeInt(this.pageIdx);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.totalPage);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeValue(this.riskLvl);
        dest.writeString(this.notice);
    }

    public JshopComment() {
    }

    public JshopComment(JSONObject json) {
        if (json != null){
            this.pageIdx = json.optInt("pageIdx");
            this.pageSize = json.optInt("pageSize");
            this.totalCount = json.optInt("totalCount");
            this.totalPage = json.optInt("totalPage");
            this.hasNext = json.optBoolean("hasNext");
            this.riskLvl = json.optDouble("riskLvl", -100d);
            this.notice = json.optString("notice");
            JSONArray list = json.optJSONArray("result");
            // Each element is wrapped even if it is not a JSON object: optJSONObject then returns
            // null and the entry keeps default fields, such as cId 0.
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);
                    this.mList.add(new JshopDynamicComment(object));
                }
            }
        }
    }

    protected JshopComment(Parcel in) {
        // Reads in the same order writeToParcel writes: the list, extra, four ints, the hasNext
        // byte, riskLvl, then notice.
        this.mList = in.createTypedArrayList(JshopDynamicComment.CREATOR);
        this.extra = in.readParcelable(JSONObject.class.getClassLoader());
        this.pageIdx = in.readInt();
        this.pageSize = in.readInt();
        this.totalCount = in.readInt();
        this.totalPage = in.readInt();
        this.hasNext = in.readByte() != 0;
        this.riskLvl = (Double) in.readValue(Double.class.getClassLoader());
        this.notice = in.readString();
    }

    public static final Creator<JshopComment> CREATOR = new Creator<JshopComment>() {
        @Override
        public JshopComment createFromParcel(Parcel source) {
            return new JshopComment(source);
        }

        @Override
        public JshopComment[] newArray(int size) {
            return new JshopComment[size];
        }
    };

    /**
     * 本对象存放动态评论信息
     */
    public static class JshopDynamicComment implements Parcelable {

        /**
         * 父评论的id,如果没有父评论则为0
         */
        public long pCId;

        /**
         * 评论id
         */
        public long cId;
        public String headPic;
        public int isVender;
        public int floorNo;
        /**
         * 父评论的评论头像
         */
        public String pHeadPic;

        /**
         * 评论人
         */
        public String userName;

        /**
         * 父评论的人
         */
        public String pUserName;

        /**
         * 评论信息
         */
        public String comment;
        /**
         * 父评论信息
         */
        public String pComment;

        /**
         * 评论时间
         */
        public String cTime;

        /**
         * 父评论时间
         */
        public String pCTime;
        /**
         * 是否是当前用户的评论
         */
        public boolean mySelf;
        public boolean pmySelf;

        /**
         * A null object leaves every field at its Java default, so isVender and floorNo are both
         * 0, whereas a non-null object lacking those keys gives isVender 1 and floorNo -1.
         */
        public JshopDynamicComment(JSONObject json) {
            if (json != null) {
                pCId = json.optLong("pCId");
                cId = json.optLong("cId");
                headPic = json.optString("headPic");
                pHeadPic = json.optString("pHeadPic");
                userName = json.optString("userName");
                pUserName = json.optString("pUserName");
                comment = json.optString("comment");
                pComment = json.optString("pComment");
                cTime = json.optString("cTime");
                pCTime = json.optString("pCTime");
                mySelf = json.optBoolean("mySelf");
                pmySelf = json.optBoolean("pmySelf");
                isVender= json.optInt("isVender",1);//默认为1
                floorNo = json.optInt("floorNo",-1);

            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in a different order from the field declarations, with isVender and floorNo last;
         * the Parcel constructor mirrors this order exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.pCId);
            dest.writeLong(this.cId);
            dest.writeString(this.headPic);
            dest.writeString(this.pHeadPic);
            dest.writeString(this.userName);
            dest.writeString(this.pUserName);
            dest.writeString(this.comment);
            dest.writeString(this.pComment);
            dest.writeString(this.cTime);
            dest.writeString(this.pCTime);
            // Each boolean goes out as one byte, 1 for true and 0 for false; reading treats any
            // non-zero byte as true.
            dest.writeByte(this.mySelf ? (byte) 1 : (byte) 0);
            dest.writeByte(this.pmySelf ? (byte) 1 : (byte) 0);
            dest.writeInt(this.isVender);
            dest.writeInt(this.floorNo);
        }

        public JshopDynamicComment() {
        }

        protected JshopDynamicComment(Parcel in) {
            this.pCId = in.readLong();
            this.cId = in.readLong();
            this.headPic = in.readString();
            this.pHeadPic = in.readString();
            this.userName = in.readString();
            this.pUserName = in.readString();
            this.comment = in.readString();
            this.pComment = in.readString();
            this.cTime = in.readString();
            this.pCTime = in.readString();
            this.mySelf = in.readByte() != 0;
            this.pmySelf = in.readByte() != 0;
            this.isVender = in.readInt();
            this.floorNo = in.readInt();
        }

        public static final Creator<JshopDynamicComment> CREATOR = new Creator<JshopDynamicComment>() {
            @Override
            public JshopDynamicComment createFromParcel(Parcel source) {
                return new JshopDynamicComment(source);
            }

            @Override
            public JshopDynamicComment[] newArray(int size) {
                return new JshopDynamicComment[size];
            }
        };

        /**
         * Two comments are equal when their cId matches, whatever their text or parent, so a
         * collection lookup treats entries with the same id as the same comment.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            JshopDynamicComment that = (JshopDynamicComment) o;
            return cId == that.cId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into an int by XOR of its high and low halves, agreeing with
            // equals; for cId 4294967297 both halves are 1, so the hash is 0.
            return (int) (cId ^ (cId >>> 32));
        }
    }
}
