/*
 * Runnable that inserts a coupon floor into the holder's fragment under the holder's tag, using a
 * product list it was given. A null or empty list makes it do nothing.
 */
package com.weltetia.app.mall.miaosha.fragment;

import java.util.ArrayList;

class LiangfanProductsUpdater implements Runnable {

    final LiangfanCouponRequestListener holder;
    final ArrayList products;

    LiangfanProductsUpdater(LiangfanCouponRequestListener holder, ArrayList products) {
        this.holder = holder;
        this.products = products;
    }

    @Override
    public void run() {
        if(products != null && !products.isEmpty()) {
            holder.fragment.insertCouponFloor(products, holder.tag);
        }
    }
}
