/*
 * Holds the award shown on a coupon: its value, content text and isEmpty flag, all kept as strings
 * and read from JSON with "" for absent keys.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 优惠券实体
 */
public class MiaoShaCouponInfo {
    public String value;
    public String content;
    public String isEmpty;

    public MiaoShaCouponInfo() {
    }

    public MiaoShaCouponInfo(JSONObjectProxy json) {
        value = json.optString("value", "");
        content = json.optString("content", "");
        isEmpty = json.optString("isEmpty", "");
    }
}
