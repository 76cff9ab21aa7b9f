/*
 * Holds one recommended product's id, name, image and price read from JSON, and can copy itself
 * field by field.
 */
package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

/**
 * 签到页推荐商品：商品 id、名称、图片与京东价
 */
public class SignUpItemEntity {
    public String wareId;
    public String wareName;
    public String imgPath;
    public String jdPrice;

    public SignUpItemEntity() {
    }

    /**
     * The object must not be null. A missing key gives an empty string.
     */
    public SignUpItemEntity(JSONObject json) {
        wareId = json.optString("wareId");
        wareName = json.optString("wareName");
        imgPath = json.optString("imgPath");
        jdPrice = json.optString("jdPrice");
    }

    /**
     * Copies the four string references into a new item, so reassigning the copy's fields leaves
     * this item unchanged.
     */
    public SignUpItemEntity copy() {
        SignUpItemEntity item = new SignUpItemEntity();
        item.wareId = wareId;
        item.wareName = wareName;
        item.imgPath = imgPath;
        item.jdPrice = jdPrice;
        return item;
    }
}
