/*
 * Every click, from whichever view it was attached to, calls the floor's gotoPanicBuyList; the
 * view argument is not used.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.view.View;

/**
 * 秒杀楼层左侧（倒计时和商品）：打开秒杀列表
 */
class LeftAreaClickListener implements View.OnClickListener {
    final NewHomeFloorModeView7 floorView;

    LeftAreaClickListener(NewHomeFloorModeView7 floorView) {
        this.floorView = floorView;
    }

    @Override
    public void onClick(View v) {
        floorView.gotoPanicBuyList();
    }
}
