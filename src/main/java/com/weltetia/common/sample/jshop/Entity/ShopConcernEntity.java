/*
 * Reads the follow flag from a shop-info object. A null object or a missing key leaves it false.
 */
package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

/**
 * 店铺关注信息（店铺动态页首页数据中的 shopInfo）
 */
public class ShopConcernEntity {
    /** 当前用户是否已关注该店铺 */
    public boolean isFollowed;

    public ShopConcernEntity(JSONObject shopInfo) {
        if (shopInfo != null) {
            isFollowed = shopInfo.optBoolean("isFollowed");
        }
    }
}
