/*
 * Joins the given shops into one exposure report and logs it as a single click event; the activity
 * and fragment come from the fragment.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.CartResponseShop;
import java.util.ArrayList;

/**
 * 在子线程里汇总店铺（venderId_shopId，逗号分隔）并上报店铺曝光。
 */
final class SyncShopsRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final ArrayList<CartResponseShop> shops;

    SyncShopsRunnable(JDShoppingCartFragment fragment, ArrayList<CartResponseShop> shops) {
        this.fragment = fragment;
        this.shops = shops;
    }

    @Override
    public void run() {
        StringBuilder shopIds = new StringBuilder();
        for (CartResponseShop shop : shops) {
            // Pairs are joined by underscores and separated by commas, so vender 5 shop 9 and
            // vender 7 shop 3 give "5_9,7_3"; an empty list sends an empty string.
            shopIds.append(shopIds.length() > 0 ? "," : "").append(shop.venderId).append('_').append(shop.shopId);
        }
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_ShopExpo", shopIds.toString(), fragment, "");
    }
}
