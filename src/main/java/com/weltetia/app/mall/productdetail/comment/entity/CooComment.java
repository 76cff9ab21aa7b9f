/*
 * Models one product comment that can be built from a JSON object, rebuilt from an Android Parcel,
 * or created empty and filled field by field. The JSON constructor copies the scalar fields with
 * defaults. It turns each wareAttribute object's key/value pairs into "key:value" strings through
 * setWareAttributeStr, and wraps each pictureInfoList object into an Image. getWareAttributeStr
 * later strips the keys back off those strings for display. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and toList applies the JSON constructor to
 * each element of an array.
 */
package com.weltetia.app.mall.productdetail.comment.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.common.entity.Image;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class CooComment implements Parcelable {
    // 评论数据
    public String commentData;
    // 评论时间
    public String commentDate;
    // 点赞数量
    public int praiseCnt;
    // 购买时间
    public String orderDate;
    // 回复数量
    public int replyCnt;
    // 用户头像链接
    public String userImgURL;
    // 点评id
    public String commentId;
    // 用户昵称
    public String userNickName;
    // 用户id
    public String guid;
    // 用户评分星级
    public int commentScore;
    // 用户等级
    public String userLevel;
    // 图片列表
    public List<Image> pictureInfoList = new ArrayList<Image>();
    // 商品规格
    public List<String> wareAttribute = new ArrayList<String>();
    // 评论类型
    public String commentType;
    // 用于客户端控制是否可以点赞
    public boolean canPraise = true;

    /**
     * canPraise is never read from JSON, so it stays true until the client changes it; it is
     * carried across parcels.
     */
    public boolean isCanPraise() {
        return canPraise;
    }

    public String getUserImgURL() {
        if (!TextUtils.isEmpty(userImgURL) && !userImgURL.startsWith("http://") && !userImgURL.startsWith("https://")) {
            return "http://" + userImgURL;
        }
        return userImgURL;
    }

    /**
     * Joins the value part of each "key:value" entry with a full-width semicolon, e.g. ["颜色:红色",
     * "尺码:XL"] gives "红色；XL". Each entry needs a colon; the text after it may be empty.
     */
    public String getWareAttributeStr() {
        StringBuilder builder = new StringBuilder();
        for (String string : wareAttribute) {
            // Limit 2 splits on the first colon only, so "尺码:a:b" yields the value "a:b".
            String[] strings = string.split(":", 2);
            // The separator goes before every entry except the first, so an empty list gives an
            // empty string.
            if (builder.length() > 0) {
                builder.append("；");
            }
            builder.append(strings[1]);
        }
        return builder.toString();
    }

    /**
     * Appends one "key:value" string per key of each array object, in the order the keys iterate,
     * so an object with two keys adds two entries. Any exception, including the one from calling
     * length() on a null array, ends parsing quietly and keeps the entries added so far.
     */
    public void setWareAttributeStr(JSONArrayPoxy jsonArrayPoxy) {
        try {
            int count = jsonArrayPoxy.length();
            for (int i = 0; i < count; i++) {
                JSONObjectProxy jsonObject = jsonArrayPoxy.getJSONObject(i);
                Iterator iterable = jsonObject.keys();
                while (iterable.hasNext()) {
                    String key = (String) iterable.next();
                    String dimension = jsonObject.optString(key, "");
                    wareAttribute.add(key + ":" + dimension);
                }
            }
        } catch (Exception exception) {

        }
    }

    //构造方法
    public CooComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentData);
        dest.writeString(this.commentDate);
        dest.writeInt(this.praiseCnt);
        dest.writeString(this.orderDate);
        dest.writeInt(this.replyCnt);
        dest.writeString(this.userImgURL);
        dest.writeString(this.commentId);
        dest.writeString(this.userNickName);
        dest.writeString(this.guid);
        dest.writeInt(this.commentScore);
        dest.writeString(this.userLevel);
        dest.writeList(this.pictureInfoList);
        dest.writeStringList(this.wareAttribute);
        dest.writeString(this.commentType);
        // The flag travels as byte 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte(canPraise ? (byte) 1 : (byte) 0);
    }

    protected CooComment(Parcel in) {
        this.commentData = in.readString();
        this.commentDate = in.readString();
        this.praiseCnt = in.readInt();
        this.orderDate = in.readString();
        this.replyCnt = in.readInt();
        this.userImgURL = in.readString();
        this.commentId = in.readString();
        this.userNickName = in.readString();
        this.guid = in.readString();
        this.commentScore = in.readInt();
        this.userLevel = in.readString();
        this.pictureInfoList = new ArrayList<Image>();
        // The list is created before readList fills it, and CooComment's class loader is used to
        // resolve the Image elements.
        in.readList(this.pictureInfoList, CooComment.class.getClassLoader());
        this.wareAttribute = in.createStringArrayList();
        this.commentType = in.readString();
        this.canPraise = in.readByte() != 0;
    }

    // parcelable generator
    public static final Parcelable.Creator<CooComment> CREATOR = new Parcelable.Creator<CooComment>() {
        @Override
        public CooComment createFromParcel(Parcel source) {
            return new CooComment(source);
        }

        @Override
        public CooComment[] newArray(int size) {
            return new CooComment[size];
        }
    };

    //JSONObject to object
    public CooComment(JSONObjectProxy jsonObject) {
        // Text fields fall back to the defaults given here; the count fields are read as strings
        // and parsed, so they must hold decimal integers, e.g. "12" gives 12 and the default "0"
        // gives 0.
        commentData = jsonObject.optString("commentData", "");
        commentDate = jsonObject.optString("commentDate", "");
        praiseCnt = Integer.parseInt(jsonObject.optString("praiseCnt", "0"));
        orderDate = jsonObject.optString("orderDate", "");
        replyCnt = Integer.parseInt(jsonObject.optString("replyCnt", "0"));
        userImgURL = jsonObject.optString("userImgURL");
        commentId = jsonObject.optString("commentId");
        userNickName = jsonObject.optString("userNickName", "");
        guid = jsonObject.optString("guid");
        commentScore = Integer.parseInt(jsonObject.optString("commentScore", "0"));
        userLevel = jsonObject.optString("userLevel", "");
        commentType = jsonObject.optString("commentType");

        // If this returns null, setWareAttributeStr leaves wareAttribute empty.
        JSONArrayPoxy jjpa = jsonObject.getJSONArrayOrNull("wareAttribute");
        this.setWareAttributeStr(jjpa);
        jjpa = jsonObject.getJSONArrayOrNull("pictureInfoList");
        if (jjpa != null && jjpa.length() > 0) {
            JSONObjectProxy jjo = null;
            for (int i = 0; i < jjpa.length(); i++) {
                // Null picture entries are skipped rather than stopping the loop, so later
                // pictures are still added.
                jjo = jjpa.getJSONObjectOrNull(i);
                if (jjo == null) {
                    continue;
                }
                Image imageInfo = new Image(jjo.optString("picURL"),
                        jjo.optString("largePicURL"));
                pictureInfoList.add(imageInfo);
            }
        }
    }

    //JSONArray to list
    public static ArrayList<CooComment> toList(JSONArrayPoxy jsonArray) {
        // The list is created before the loop, so a JSONException from an element returns the
        // comments parsed before it, not null.
        ArrayList<CooComment> list = null;
        try {
            list = new ArrayList<CooComment>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new CooComment(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("Comment", "JSONException -->> ", e);
            }
        }
        return list;
    }

}
