/*
 * Collects the extras for opening the customer service chat and hands them out through getBundle.
 * A builder starts with the logged-in user's pin, without a pin, or from a web page's parameters.
 * The add methods then chain: each writes one string key, except addCustomeType, which writes an
 * int.
 */
package com.weltetia.common.deeplinkhelper.imhelper;

import android.os.Bundle;

import com.weltetia.common.login.LoginUserBase;

/**
 * 打开咚咚（客服聊天）时带的参数。generateWithPin 要求已登录，否则返回 null。
 */
public class DDParameterBuilder {

    private final Bundle bundle = new Bundle();

    public DDParameterBuilder(String pin) {
        // A null pin leaves the pin key absent rather than storing null.
        if (pin != null) {
            bundle.putString("pin", pin);
        }
    }

    /** 当前登录用户的参数；未登录时 null */
    public static DDParameterBuilder generateWithPin() {
        // Callers must check for null: with no login there is no pin to send.
        if (!LoginUserBase.hasLogin()) {
            return null;
        }
        return new DDParameterBuilder(LoginUserBase.getUserPin());
    }

    public static DDParameterBuilder generateWithoutPin() {
        return new DDParameterBuilder(null);
    }

    /** M 页传来的参数原样带上；没有参数时 null */
    public static DDParameterBuilder convertFromWebParameter(Bundle webParameter) {
        if (webParameter == null) {
            return null;
        }
        DDParameterBuilder builder = LoginUserBase.hasLogin() ? new DDParameterBuilder(LoginUserBase.getUserPin()) : generateWithoutPin();
        // putAll runs after the pin is set, so a pin key in the web parameters replaces the
        // logged-in user's pin; other keys pass through as they are.
        builder.bundle.putAll(webParameter);
        return builder;
    }

    private DDParameterBuilder put(String key, String value) {
        bundle.putString(key, value);
        // Returns this so the add methods can be chained; a later call with the same key
        // overwrites the earlier value.
        return this;
    }

    /** 入口来源 */
    public DDParameterBuilder addFrom(String from) {
        return put("from", from);
    }

    public DDParameterBuilder addEntry(String entry) {
        return put("entry", entry);
    }

    public DDParameterBuilder addSkuID(String skuId) {
        return put("sku", skuId);
    }

    public DDParameterBuilder addProductName(String name) {
        return put("productName", name);
    }

    public DDParameterBuilder addProductPrice(String price) {
        return put("productPrice", price);
    }

    public DDParameterBuilder addProductImageUrl(String url) {
        return put("productImageUrl", url);
    }

    public DDParameterBuilder addProductUrl(String url) {
        return put("productUrl", url);
    }

    public DDParameterBuilder addShopID(String shopId) {
        return put("shopId", shopId);
    }

    public DDParameterBuilder addVenderID(String venderId) {
        return put("venderId", venderId);
    }

    public DDParameterBuilder addSkillID(String skillId) {
        return put("skillId", skillId);
    }

    public DDParameterBuilder addOrderID(String orderId) {
        return put("orderId", orderId);
    }

    public DDParameterBuilder addOrderValue(String value) {
        return put("orderValue", value);
    }

    public DDParameterBuilder addOrderTime(String time) {
        return put("orderTime", time);
    }

    public DDParameterBuilder addCustomeType(int type) {
        bundle.putInt("customerType", type);
        return this;
    }

    public Bundle getBundle() {
        // Returns the live bundle, not a copy, so add calls made after this still show up in it.
        return bundle;
    }
}
