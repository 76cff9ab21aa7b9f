/*
 * Switches the scan-login page into its confirm view. It records the state, shows the button row
 * with rescanButton enabled on button_b with white text, and hides the refresh button and loading
 * area. It then shows the titled tip layout, filled with titleText and msg.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

final class ScanCodeShowConfirmStateTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String titleText;
    final String msg;

    ScanCodeShowConfirmStateTask(ScanCodeLoginActivity activity, byte state, String titleText, String msg) {
        this.activity = activity;
        this.state = state;
        this.titleText = titleText;
        this.msg = msg;
    }

    @Override
    public final void run() {
        ScanCodeLoginActivity.setState(activity, state);
        // Here 0 is View.VISIBLE and 8 is View.GONE.
        activity.freshBtnLayout.setVisibility(0);
        activity.rescanButton.setBackgroundResource(R.drawable.button_b);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_FFFFFF));
        activity.freshButton.setVisibility(8);
        activity.loadingLayout.setVisibility(8);
        // Unlike ScanCodeShowErrorStateTask, this leaves confirmLoginDefault and bigTitleDefault
        // as they were.
        activity.tipLayoutDefault.setVisibility(8);
        activity.tipLayout.setVisibility(0);
        activity.confirmLoginText.setVisibility(0);
        activity.bigTitle.setVisibility(0);
        activity.bigTitle.setText(titleText);
        activity.confirmLoginText.setText(msg);
    }
}
