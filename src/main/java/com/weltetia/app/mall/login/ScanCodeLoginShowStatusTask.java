package com.weltetia.app.mall.login;

import android.view.View;

/**
 * Switches to the login-button layout. The fresh buttons and default tips are hidden, the big
 * title shows title, and the complete button is labelled buttonText. The failure tip for state is
 * set first.
 */
class ScanCodeLoginShowStatusTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String title;
    final String buttonText;

    ScanCodeLoginShowStatusTask(ScanCodeLoginActivity activity, byte state, String title, String buttonText) {
        this.activity = activity;
        this.state = state;
        this.title = title;
        this.buttonText = buttonText;
    }

    @Override
    public void run() {
        activity.showFailureTip(state);
        activity.freshButtonLayout.setVisibility(View.GONE);
        activity.loginButtonLayout.setVisibility(View.VISIBLE);
        activity.tipLayoutDefault.setVisibility(View.GONE);
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.confirmLoginView.setVisibility(View.GONE);
        activity.bigTitleView.setVisibility(View.VISIBLE);
        activity.bigTitleView.setText(title);
        activity.completeButton.setText(buttonText);
    }
}
