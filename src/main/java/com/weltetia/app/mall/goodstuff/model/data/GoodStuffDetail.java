/*
 * Mutable holder for one goods detail: like state and count, SKU and picture fields, share texts,
 * and a list of feed floors. The setter stores the floor list by reference and the getter returns
 * that same list.
 */
package com.weltetia.app.mall.goodstuff.model.data;

import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;

import java.util.List;

public final class GoodStuffDetail {
    public String id;
    public int hasLiked;
    public int likeNum;

    public String skuId;
    public String skuPrice;
    public String goodsPic;
    public String imageHost = "http://m.image-cdn.example/";
    /**
     * km and pin start as empty strings rather than null, unlike the other string fields here.
     */
    public String km = "";
    public String pin = "";
    public String subPosition;

    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImage;

    private List<FeedItem> floorList;

    public final List<FeedItem> getFloorList() {
        return floorList;
    }

    public final void setFloorList(List<FeedItem> list) {
        this.floorList = list;
    }
}
