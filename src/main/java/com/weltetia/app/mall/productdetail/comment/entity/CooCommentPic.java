/*
 * Models a comment tied to one picture, holding a single small and large picture URL instead of a
 * picture list, plus a share URL. It is Serializable rather than Parcelable. The JSON constructor
 * fills every field except canPraise, which stays true. It also converts wareAttribute objects
 * into "key:value" strings, which getWareAttributeStr turns back into a value-only display string.
 * toList builds one instance per array element.
 */
package com.weltetia.app.mall.productdetail.comment.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

// 商品点评类
public class CooCommentPic implements Serializable {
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
    // 图片大图url
    public String largePicUrl;
    // 图片小图url
    public String picUrl;
    // 商品规格
    public List<String> wareAttribute = new ArrayList<String>();
    // 分享 url
    public String commentShareurl;
    // 点赞开关
    public boolean canPraise = true;

    /**
     * Works the same way as CooComment.setWareAttributeStr: each key of each object adds one
     * "key:value" entry. A null array or any exception stops the loop silently and keeps the
     * entries already added.
     */
    public void setWareAttributeStr(JSONArrayPoxy jjpa) {
        try {
            int count = jjpa.length();
            for (int i = 0; i < count; i++) {
                JSONObjectProxy jsonobj = jjpa.getJSONObject(i);
                Iterator langIterators = jsonobj.keys();
                // key and dimension are reassigned on every iteration; their initial empty values
                // are never appended.
                String key = "";
                String dimension = "";
                while (langIterators.hasNext()) {
                    key = (String) langIterators.next();
                    dimension = jsonobj.optString(key, "");
                    wareAttribute.add(key + ":" + dimension);
                }
            }
        } catch (Exception e) {

        }
    }

    public CooCommentPic() {
    }

    public CooCommentPic(JSONObjectProxy jsonobj) {
        commentData = jsonobj.optString("commentData", "");
        commentDate = jsonobj.optString("commentDate", "");
        commentId = jsonobj.optString("commentId", "");
        // Counts arrive as strings and are parsed, so commentScore, praiseCnt and replyCnt need
        // decimal integer text; the default "0" parses to 0.
        commentScore = Integer.parseInt(jsonobj.optString("commentScore",
                "0"));
        // The JSON key is commentShareUrl with a capital U, stored in commentShareurl.
        commentShareurl = jsonobj.optString("commentShareUrl", "");
        guid = jsonobj.optString("guid", "");
        largePicUrl = jsonobj.optString("largePicURL", "");
        orderDate = jsonobj.optString("orderDate", "");
        picUrl = jsonobj.optString("picURL", "");
        praiseCnt = Integer.parseInt(jsonobj.optString("praiseCnt", "0"));
        replyCnt = Integer.parseInt(jsonobj.optString("replyCnt", "0"));
        userImgURL = jsonobj.optString("userImgURL", "");
        userLevel = jsonobj.optString("userLevel", "");
        userNickName = jsonobj.optString("userNickName", "");
        JSONArrayPoxy jjpa = jsonobj.getJSONArrayOrNull("wareAttribute");
        setWareAttributeStr(jjpa);
    }

    public static ArrayList<CooCommentPic> toList(JSONArrayPoxy sonArray) {
        // The list is created before the loop, so a JSONException returns the items parsed so far
        // instead of null.
        ArrayList<CooCommentPic> list = null;
        try {
            list = new ArrayList<CooCommentPic>();
            for (int i = 0; i < sonArray.length(); i++) {
                list.add(new CooCommentPic(sonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("CommentPic", "JSONException -->> ", e);
            }
        }
        return list;
    }

    /**
     * Joins the text after each entry's first colon with "；", e.g. ["颜色:红色", "尺码:XL"] gives
     * "红色；XL". Each entry needs a colon; the text after it may be empty.
     */
    public String getWareAttributeStr() {
        // An empty wareAttribute list returns an empty string.
        StringBuilder builder = new StringBuilder();
        for (String string : wareAttribute) {
            String[] strings = string.split(":", 2);
            if (builder.length() > 0) {
                builder.append("；");
            }
            builder.append(strings[1]);
        }
        return builder.toString();
    }
}
