/*
 * Click listener holding the panic floor; any tap is forwarded to gotoPanicBuyList with no product
 * id.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

/**
 * 秒杀楼层头部的“查看更多”：打开秒杀列表
 */
class HeaderMoreClickListener implements View.OnClickListener {
    final HomePanicByView panicView;

    HeaderMoreClickListener(HomePanicByView panicView) {
        this.panicView = panicView;
    }

    @Override
    public void onClick(View v) {
        panicView.gotoPanicBuyList();
    }
}
