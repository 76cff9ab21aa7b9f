/*
 * Runnable wrapper so the shop floor's refreshGoodShopUI can be queued with post instead of being
 * called directly.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

/**
 * 好店楼层解析出店铺后，在主线程建标题和店铺翻页
 */
class GoodShopRefreshTask implements Runnable {
    final HomeGoodShopView goodShopView;

    GoodShopRefreshTask(HomeGoodShopView goodShopView) {
        this.goodShopView = goodShopView;
    }

    @Override
    public void run() {
        goodShopView.refreshGoodShopUI();
    }
}
