/*
 * Runnable that sets the panic floor to GONE, so hiding can be queued through post.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

/**
 * 秒杀楼层的商品不足四个：隐藏楼层
 */
class HideViewRunnable implements Runnable {
    final HomePanicByView panicView;

    HideViewRunnable(HomePanicByView panicView) {
        this.panicView = panicView;
    }

    @Override
    public void run() {
        panicView.setVisibility(View.GONE);
    }
}
