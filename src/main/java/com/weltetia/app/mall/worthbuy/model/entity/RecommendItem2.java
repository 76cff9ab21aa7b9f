/*
 * Holds one product in a recommendation list and maps server keys to field names: goodsPic to img,
 * recommendTheme to name, recommendReason to desc and sku to skuId. Like state comes from hasLiked
 * and likeNum, and getLikeNumText formats the count through CountFormatter.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.faxian.common.CountFormatter;

import org.json.JSONObject;

/**
 * 清单单个商品的实体
 */
public final class RecommendItem2 implements WorthBuyEntity {

    public String img;
    public String name;
    public String desc;
    public String skuId;
    public String id;
    public String srv;
    public String authorId;
    public String markWord;

    /**
     * 喜欢数量的展示文字
     */
    private String likeText;

    public boolean hasLiked;
    public int likeNum;      // 喜欢数量
    public int position;
    /**
     * position and cursor are not read from JSON, so callers set them.
     */
    public String cursor;

    public RecommendItem2() {

    }

    public RecommendItem2(JSONObject json) {
        // A null object leaves every field at its default, including null strings.
        if (json == null) {
            return;
        }
        img = json.optString("goodsPic");
        // Only text that parses to 1 marks the item liked. Other values, including non-numeric
        // text, leave it false.
        if (json.has("hasLiked")) {
            String hasLikedStr = json.optString("hasLiked");
            int hasLiked = 0;
            try {
                hasLiked = Integer.parseInt(hasLikedStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.hasLiked = (1 == hasLiked);
        }
        if (json.has("likeNum")) {
            try {
                this.likeNum = json.optInt("likeNum", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        name = json.optString("recommendTheme");
        desc = json.optString("recommendReason");
        skuId = json.optString("sku");
        id = json.optString("id");
        srv = json.optString("srv");
        markWord = json.optString("markWord");
        authorId = json.optString("authorId");
    }
    
    public final int getType() {
        return 52494337;
    }

    /**
     * 展示使用的喜欢数量字符串
     */
    public final String getLikeNumText() {
        // Unlike LikeInfo, this passes a negative likeNum to the formatter as it is. The result is
        // stored in likeText.
        likeText = CountFormatter.formatCount(""+likeNum, 99999, 0);
        return likeText;
    }
}
