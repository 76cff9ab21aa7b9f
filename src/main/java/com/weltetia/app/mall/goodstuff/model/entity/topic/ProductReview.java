/*
 * Product review entry with author, tags, rating, like state and a jump target. Tags appear both
 * as strings and as a raw JSONArray.
 */
package com.weltetia.app.mall.goodstuff.model.entity.topic;

import com.weltetia.common.entity.JumpEntity;

import org.json.JSONArray;

import java.util.List;

public final class ProductReview extends ProductSummary {
    /**
     * skuId, skuPrice, recommendTheme and goodsPic hide the same-named ProductSummary fields, so
     * the value read depends on the reference type used.
     */
    public String skuId;

    public String skuPrice;

    public String recommendTheme;

    public String goodsPic;

    public String authorId;

    public String authorName;

    public String authorPic;

    public String recommendReason;

    public List<String> tags;

    public int hasLiked;

    public int likeNum;

    public String goodRate;

    public String km;

    public String pin;

    public String subPosition;

    public JSONArray tagList;

    public JumpEntity jumpEntity;
}
