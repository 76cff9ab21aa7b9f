/*
 * Shows the scan-login page's default tip view. It stores the state and shows the button row with
 * rescanButton enabled on button_d with c_686868 text. It hides loading and the titled tip layout,
 * and shows the default title and message instead.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

final class ScanCodeShowRetryStateTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String msg;
    final String detailText;

    ScanCodeShowRetryStateTask(ScanCodeLoginActivity activity, byte state, String msg, String detailText) {
        this.activity = activity;
        this.state = state;
        this.msg = msg;
        this.detailText = detailText;
    }

    @Override
    public final void run() {
        ScanCodeLoginActivity.setState(activity, state);
        activity.freshBtnLayout.setVisibility(0);
        activity.rescanButton.setBackgroundResource(R.drawable.button_d);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_686868));
        activity.loadingLayout.setVisibility(8);
        activity.tipLayoutDefault.setVisibility(0);
        activity.tipLayout.setVisibility(8);
        activity.confirmLoginText.setVisibility(8);
        activity.bigTitle.setVisibility(8);
        activity.confirmLoginDefault.setVisibility(0);
        activity.bigTitleDefault.setVisibility(0);
        // msg goes into confirmLoginDefault and detailText into bigTitleDefault, so the last
        // constructor argument becomes the title text.
        activity.confirmLoginDefault.setText(msg);
        activity.bigTitleDefault.setText(detailText);
    }
}
