/*
 * Shows the scan-login page's loading view. It stores the state, hides the button row and the
 * confirm message, and shows the loading area with bigTitle and detailText set from the
 * constructor arguments.
 */
package com.weltetia.app.mall.login;

final class ScanCodeShowLoadingStateTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String titleText;
    final String detailText;

    ScanCodeShowLoadingStateTask(ScanCodeLoginActivity activity, byte state, String titleText, String detailText) {
        this.activity = activity;
        this.state = state;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    @Override
    public final void run() {
        ScanCodeLoginActivity.setState(activity, state);
        // rescanButton itself is not restyled, so it keeps the look of the previous state while
        // its row is hidden.
        activity.freshBtnLayout.setVisibility(8);
        activity.loadingLayout.setVisibility(0);
        activity.tipLayoutDefault.setVisibility(8);
        activity.tipLayout.setVisibility(0);
        activity.confirmLoginText.setVisibility(8);
        activity.bigTitle.setVisibility(0);
        activity.bigTitle.setText(titleText);
        activity.detailText.setText(detailText);
    }
}
