/*
 * Holds one fetched page and its loader, and when run hands that same list to onPage. The list is
 * stored and passed on by reference, with no copy made here.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import com.weltetia.common.entity.GoodProductModel;

import java.util.List;

/**
 * 在界面线程把一页商品交给翻页器
 */
class GoodPageRunnable implements Runnable {
    final GoodListLoader loader;
    final List<GoodProductModel> page;

    GoodPageRunnable(GoodListLoader loader, List<GoodProductModel> page) {
        this.loader = loader;
        this.page = page;
    }

    @Override
    public void run() {
        loader.onPage(page);
    }
}
