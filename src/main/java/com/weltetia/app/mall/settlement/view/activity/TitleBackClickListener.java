/*
 * Holds the order page and forwards each click to its handleBackPressed, without using the clicked
 * view.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * 标题栏返回键，与系统返回键同样处理
 */
final class TitleBackClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;

    TitleBackClickListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPressed();
    }
}
