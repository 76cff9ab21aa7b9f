/*
 * Holds the data for a detail page and its sharing: floor items behind a getter and setter, share
 * texts and image, sku price and id, and like state.
 */
package com.weltetia.app.mall.goodstuff.model.share;

import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;

import java.util.List;

public class GoodStuffDetail {

    private List<BaseItem> floorList;

    public String shareUrl;
    public String goodsPic;
    public String skuPrice;
    public String skuId;

    public String shareTitle;
    public String shareContent;
    public String shareImage;

    /**
     * Image base URL, preset so it is set even when the response omits it.
     */
    public String imageBaseUrl = "https://images.example/";
    public String id;
    public int likeNum;//点赞数
    public int hasLiked;

    /**
     * unionId and pin default to empty strings rather than null.
     */
    public String unionId = "";
    public String pin = "";

    public List<BaseItem> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<BaseItem> floorList) {
        this.floorList = floorList;
    }
}
