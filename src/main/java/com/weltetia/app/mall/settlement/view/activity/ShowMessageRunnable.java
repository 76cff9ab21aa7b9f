package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * Show message runnable
 */
class ShowMessageRunnable implements Runnable {

    final JDCardBindActivity activity;
    final String msg;

    ShowMessageRunnable(JDCardBindActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The text is set before the view is made visible. Nothing happens while tipsText is
        // null.
        if (activity.tipsText != null) {
            activity.tipsText.setText(msg);
            activity.tipsText.setVisibility(View.VISIBLE);
        }
    }
}
