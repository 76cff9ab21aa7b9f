/*
 * Detail entry that adds author, price, tag, like and jump fields to ProductDetailItem.
 * recommendTheme, goodsPic, skuPrice and skuId redeclare parent fields, so these copies hide the
 * parent's and hold separate values.
 */
package com.weltetia.app.mall.goodstuff.model.entity.topic;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class AuthorDetailItem extends ProductDetailItem {
    public String recommendTheme;
    public String unionId;
    public JumpEntity jump;
    public String recommendReason;
    public String goodRate;
    public String pin;
    public String goodsPic;
    public String skuPrice;
    public int hasLiked;
    public int likeNum;
    public String skuId;
    public String authorId;
    public String authorName;
    public String authorPic;
    public List<String> tags;
}
