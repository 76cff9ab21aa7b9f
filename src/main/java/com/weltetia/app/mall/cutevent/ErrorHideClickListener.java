/*
 * Click handler that hides the soft keyboard and makes the netBusyHint message invisible, clearing
 * the error shown after a bad verification entry.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

/**
 *         验证失败提示处理
 */
final class ErrorHideClickListener implements View.OnClickListener {
    final CuttingActivity activity;

    ErrorHideClickListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.hideSoftInput();
        this.activity.verifyViews.netBusyHint.setVisibility(View.INVISIBLE);
    }
}
