/*
 * Rebuilds the panic floor from scratch. The new product list is stored before any views are
 * built. All children are then removed, and the header is added, made from timeRemain, begin and
 * titleName, followed by the content. The floor is made visible last.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import java.util.List;

/**
 * 秒杀楼层取到商品后在主线程重建：头部（倒计时、开抢时间、查看更多）和商品翻页
 */
class ShowDataRunnable implements Runnable {
    final HomePanicByView panicView;
    final List products;
    final String titleName;
    final String begin;

    ShowDataRunnable(HomePanicByView panicView, List products, String titleName, String begin) {
        this.panicView = panicView;
        this.products = products;
        this.titleName = titleName;
        this.begin = begin;
    }

    @Override
    public void run() {
        panicView.productList = products;
        panicView.removeAllViews();
        panicView.addView(panicView.getHeaderView(panicView.timeRemain, begin, titleName));
        View content = panicView.getContentView();
        // A null content view leaves only the header in the floor.
        if (content != null) {
            panicView.addView(content);
        }
        panicView.setVisibility(View.VISIBLE);
    }
}
