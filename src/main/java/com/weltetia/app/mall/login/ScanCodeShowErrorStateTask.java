/*
 * Puts the scan-login page into its error view. It stores the state and shows the button row with
 * rescanButton enabled on button_b with white text. It hides loading, the refresh button and every
 * default tip view, then shows the titled tip with msg and titleText.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

final class ScanCodeShowErrorStateTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String msg;
    final String titleText;

    /**
     * The constructor takes the message before the title, the reverse of
     * ScanCodeShowConfirmStateTask, so callers must pass msg first.
     */
    ScanCodeShowErrorStateTask(ScanCodeLoginActivity activity, byte state, String msg, String titleText) {
        this.activity = activity;
        this.state = state;
        this.msg = msg;
        this.titleText = titleText;
    }

    @Override
    public final void run() {
        ScanCodeLoginActivity.setState(activity, state);
        activity.freshBtnLayout.setVisibility(0);
        activity.rescanButton.setBackgroundResource(R.drawable.button_b);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_FFFFFF));
        activity.loadingLayout.setVisibility(8);
        activity.freshButton.setVisibility(8);
        activity.tipLayoutDefault.setVisibility(8);
        // These are the default views that ScanCodeShowRetryStateTask makes visible; hiding them
        // keeps them from showing next to bigTitle.
        activity.confirmLoginDefault.setVisibility(8);
        activity.bigTitleDefault.setVisibility(8);
        activity.tipLayout.setVisibility(0);
        activity.confirmLoginText.setVisibility(0);
        activity.bigTitle.setVisibility(0);
        activity.confirmLoginText.setText(msg);
        activity.bigTitle.setText(titleText);
    }
}
