/*
 * Represents one product entry on an album detail page, built from a JSON object whose image path
 * is joined with the given host, plus an optional illustration block passed in as a FigureEntity.
 * FigureEntity is filled through parse, which returns the same instance so it can be created and
 * parsed in one expression before being handed to the outer constructor.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 说明：详情页 子item，集合为 List<AlbumDetailEntity>
 */

public class AlbumDetailEntity implements IWBEntity, Serializable {

    public String img; // 商品图片url
    public String sku; // 商品sku id
    public String title; // 商品标题
    public String desc; // 商品描述
    public String price; // 商品价格
    public FigureEntity figureEntity; // 插画
    public String channelTag;//频道tag,用于埋点统计
    public AlbumDetailEntity(JSONObjectProxy jsonObject, FigureEntity figureEntity, String imgHost) {
        // With a null object every field stays null, figureEntity included, even when a figure was
        // passed in.
        if (jsonObject != null) {
            this.figureEntity = figureEntity;
            this.img = PriceFormatter.joinImgUrl(jsonObject.optString("img"), imgHost);
            this.title = jsonObject.optString("title");
            this.desc = jsonObject.optString("desc");
            this.sku = jsonObject.optString("sku");
            this.price = jsonObject.optString("price");
        }
    }

    @Override
    public int getType() {
        // The view type is a fixed constant, whatever the content.
        return 52494345;
    }

    public static class FigureEntity implements Serializable {
        public FigureEntity() {
        }

        public String inventoryImg; // 插画
        public String mainTitle; // 标题
        public String desc; // 描述

        /**
         * Fills the three fields from jsonObject, joining the illustration path with imgHost, and
         * returns this; a null object leaves the fields unchanged and still returns the same
         * instance.
         */
        public FigureEntity parse(JSONObject jsonObject, String imgHost) {
            if (jsonObject != null) {
                this.inventoryImg = PriceFormatter.joinImgUrl(jsonObject.optString("inventoryImg"), imgHost);
                this.mainTitle = jsonObject.optString("mainTitle");
                this.desc = jsonObject.optString("desc");
            }
            return this;
        }
    }
}
