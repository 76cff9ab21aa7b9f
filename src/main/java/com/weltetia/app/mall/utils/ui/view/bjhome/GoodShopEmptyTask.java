/*
 * Runnable that collapses the good-shop floor to GONE, so the floor takes no layout space instead
 * of leaving a blank gap.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

/**
 * 好店楼层没有数据或解析失败：隐藏楼层
 */
class GoodShopEmptyTask implements Runnable {
    final HomeGoodShopView goodShopView;

    GoodShopEmptyTask(HomeGoodShopView goodShopView) {
        this.goodShopView = goodShopView;
    }

    @Override
    public void run() {
        goodShopView.setVisibility(View.GONE);
    }
}
