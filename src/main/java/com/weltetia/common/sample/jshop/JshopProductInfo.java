/*
 * Plain holder for one product's display fields, filled either field by field after the empty
 * constructor or from a JSON object.
 */
package com.weltetia.common.sample.jshop;

import org.json.JSONObject;

/**
 * 商品信息
 */
public final class JshopProductInfo {

    public String wareName;
    public String winsDate;
    public boolean promotion;
    public String imgPath;
    public String marketPrice;
    public String jdPrice;
    public int flashSale;
    public String wareId;

    public JshopProductInfo() {

    }

    /**
     * 根据json对象实例化
     */
    public JshopProductInfo(JSONObject jsonObject) {
        wareName = jsonObject.optString("wareName");
        // Two JSON keys differ from the field names, "winsdate" for winsDate and "mPrice" for
        // marketPrice; missing keys give empty strings, false or 0.
        winsDate = jsonObject.optString("winsdate");
        promotion = jsonObject.optBoolean("promotion");
        imgPath = jsonObject.optString("imgPath");
        marketPrice = jsonObject.optString("mPrice");
        jdPrice = jsonObject.optString("jdPrice");
        flashSale = jsonObject.optInt("flashSale");
        wareId = jsonObject.optString("wareId");
    }

}
