/*
 * Models one picture comment parsed from a JSON object. The constructor reads text fields with
 * empty fallbacks and the counts via Integer.parseInt on strings that default to "0", then
 * flattens the wareAttribute array into "key:value" strings. toList builds one instance per array
 * element, and getWareAttributeStr joins the flattened attributes with single spaces for display.
 */
package com.weltetia.app.mall.coo.comment.entity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class CooCommentPic implements Serializable {

    // 点赞状态 true:可点赞 false:不可赞, 已经赞过
    public boolean canPraise = true;

    // 评论ID
    public String commentId;

    // 商品ID
    public String guid;

    // 用户等级
    public String userLevel;

    // 用户昵称
    public String userNickName;

    // 评论数据（带内容）
    public String commentData;

    // 评论评分 0-5 等级
    public int commentScore;

    public int praiseCnt;

    // 评论时间
    public String commentDate;

    // 订单时间
    public String orderDate;

    // 回复数
    public int replyCnt;
    public String commentShareurl;
    public String userImgURL;
    public String picUrl;
    public String largePicUrl;

    private List<String> wareAttribute = new ArrayList<String>();

    public CooCommentPic() {

    }

    /**
     * A missing count key yields "0", which parses to 0. The wareAttribute array is fetched with
     * getJSONArrayOrNull and handed to setWareAttributeStr, whose catch-all absorbs any failure
     * while reading it.
     */
    public CooCommentPic(JSONObjectProxy jsonObjectProxy) {
        this.commentData = jsonObjectProxy.optString("commentData", "");
        this.commentDate = jsonObjectProxy.optString("commentDate", "");
        this.commentId = jsonObjectProxy.optString("commentId", "");
        this.commentScore = Integer.parseInt(jsonObjectProxy.optString("commentScore", "0"));
        this.commentShareurl = jsonObjectProxy.optString("commentShareUrl", "");
        this.guid = jsonObjectProxy.optString("guid", "");
        this.largePicUrl = jsonObjectProxy.optString("largePicURL", "");
        this.orderDate = jsonObjectProxy.optString("orderDate", "");
        this.picUrl = jsonObjectProxy.optString("picURL", "");
        this.praiseCnt = Integer.parseInt(jsonObjectProxy.optString("praiseCnt", "0"));
        this.replyCnt = Integer.parseInt(jsonObjectProxy.optString("replyCnt", "0"));
        this.userImgURL = jsonObjectProxy.optString("userImgURL", "");
        this.userLevel = jsonObjectProxy.optString("userLevel", "");
        this.userNickName = jsonObjectProxy.optString("userNickName", "");

        JSONArrayPoxy jsonArrayPoxy = jsonObjectProxy.getJSONArrayOrNull("wareAttribute");
        setWareAttributeStr(jsonArrayPoxy);
    }

    /**
     * Appends to wareAttribute and never clears it. Each object's keys become entries in the order
     * item.keys() yields them, so [{"size":"M"},{"color":"red"}] adds "size:M" then "color:red".
     * Calling it twice duplicates entries, and any exception stops reading but keeps the entries
     * already added.
     */
    public void setWareAttributeStr(JSONArrayPoxy jsonArrayPoxy) {

        try {
            int size = jsonArrayPoxy.length();
            for (int i = 0; i < size; i++) {
                JSONObjectProxy item = jsonArrayPoxy.getJSONObject(i);

                Iterator iterator = item.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();

                    String value = item.optString(key, "");

                    wareAttribute.add(key + ":" + value);
                }
            }

        } catch (Exception e) {

        }

    }

    public static ArrayList<CooCommentPic> toList(JSONArrayPoxy jsonArrayPoxy){
        // A JSONException from getJSONObject ends the loop, and the partial list is returned; the
        // exception is logged only when verbose logging is on.
        ArrayList<CooCommentPic> list = null;
        try {
            list = new ArrayList<CooCommentPic>();
            for (int i = 0; i < jsonArrayPoxy.length(); i++) {
                list.add(new CooCommentPic(jsonArrayPoxy.getJSONObject(i)));
            }
        } catch (JSONException e) {
            if(Log.V){
                Log.v("CommentPic","JSONException -->> ", e);
            }
        }
        return list;
    }

    public List<String> getWareAttribute() {
        return wareAttribute;
    }

    /**
     * Replaces the list reference, so later setWareAttributeStr calls append into the supplied
     * list.
     */
    public void setWareAttribute(List<String> wareAttribute) {
        this.wareAttribute = wareAttribute;
    }

    /**
     * Joins entries with single spaces and no trailing separator: ["size:M", "color:red"] gives
     * "size:M color:red", and an empty list gives an empty string.
     */
    public String getWareAttributeStr() {
        StringBuilder builder = new StringBuilder();
        for (String str:wareAttribute
        ) {
            if(builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(str);
        }
        return builder.toString();
    }
}
