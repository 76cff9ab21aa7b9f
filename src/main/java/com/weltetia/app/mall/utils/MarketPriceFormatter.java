package com.weltetia.app.mall.utils;

import android.content.Context;

import com.weltetia.common.entity.Product;

/**
 * The market price of a product for a list row: with the currency sign, or the number alone. A
 * product without a market price, or one set not to show it, gives its no-price text, or "" for
 * the number alone.
 */
public class MarketPriceFormatter {
    private final Product product;

    public MarketPriceFormatter(Context context, Product product) {
        this.product = product;
    }

    public String getMarketPrice() {
        String price = product.getMarketPrice();
        return isNumber(price) ? "¥" + price : price;
    }

    public String getMarketPriceOnlyNumber() {
        String price = product.getMarketPrice();
        return isNumber(price) ? price : "";
    }

    private static boolean isNumber(String price) {
        try {
            Double.parseDouble(price);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
