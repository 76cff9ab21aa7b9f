/*
 * Runnable that sets the fragment's products field to the given list, letting the goods response
 * listener apply its result through fragment.post.
 */
package com.weltetia.app.mall.miaosha.fragment;

import java.util.List;

class SetProductListRunnable implements Runnable {
    final MiaoShaGoodsResponseListener outer;
    final List products;

    SetProductListRunnable(MiaoShaGoodsResponseListener outer, List products) {
        this.outer = outer;
        this.products = products;
    }

    @Override
    public void run() {
        outer.fragment.products = products;
    }
}
