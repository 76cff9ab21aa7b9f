/*
 * Builds a new two-entry tab array on every call, goods first and then author, each with a type
 * and a display name. JSONObject.put throws only for a null key or a non-finite number, so both
 * entries are always added.
 */
package com.weltetia.app.mall.worthbuy.mvp.model;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的喜欢页的默认 tab（页头请求失败时使用）：喜欢的商品、关注的达人
 */
public final class WorthbuyLikeTabData {

    public static JSONArrayPoxy getDefaultTabs() {
        JSONArrayPoxy tabs = new JSONArrayPoxy();
        try {
            tabs.put(new JSONObject().put("type", "goods").put("name", "商品"));
            tabs.put(new JSONObject().put("type", "author").put("name", "达人"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tabs;
    }
}
