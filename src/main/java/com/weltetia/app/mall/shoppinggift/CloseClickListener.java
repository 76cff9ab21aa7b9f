/*
 * Closes the gift shopping screen by finishing its activity, whichever view was clicked.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

/**
 * 关闭按钮点击事件
 *
 */
final class CloseClickListener implements View.OnClickListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造性方法
     */
    CloseClickListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 重写对应点击回调
     */
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
