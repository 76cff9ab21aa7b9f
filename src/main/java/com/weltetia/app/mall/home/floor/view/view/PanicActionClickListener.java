/*
 * Calls openPanicPage on the floor for each tap. The tapped view is ignored and no click gate is
 * checked.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

/**
 * @Description 限时抢购楼层点击监听器
 */
final class PanicActionClickListener implements View.OnClickListener {
    final MallFloor_Panic panic;

    PanicActionClickListener(MallFloor_Panic panic) {
        this.panic = panic;
    }

    @Override
    public final void onClick(View view) {
        panic.openPanicPage();
    }
}
