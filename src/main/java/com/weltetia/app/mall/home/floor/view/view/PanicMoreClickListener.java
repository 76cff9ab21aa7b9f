/*
 * Works like PanicActionClickListener: each tap on the see-more view calls openPanicPage on the
 * floor.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

/**
 * @Description 查看更多点击监听器
 */
final class PanicMoreClickListener implements View.OnClickListener {
    final MallFloor_Panic panic;
    PanicMoreClickListener(MallFloor_Panic panic) {
        this.panic = panic;
    }

    @Override
    public final void onClick(View view) {
        panic.openPanicPage();
    }

}
