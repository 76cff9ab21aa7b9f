/*
 * Click listener that passes every click straight to the activity's onTitleClick, along with the
 * clicked view.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 点击事件交给页面处理
 */
class TitleClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    TitleClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleClick(v);
    }
}
