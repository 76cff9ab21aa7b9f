package com.weltetia.app.mall.login;

import android.view.View;

/**
 * Switches to the login-button layout. The fresh buttons and default tips are hidden, the big
 * title shows title, and the complete button is labelled buttonText. The QR type and its device
 * icon are set to state first.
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
        activity.type = state;
        new DeviceIconTask(activity, state).run();
        activity.freshBtnLayout.setVisibility(View.GONE);
        activity.loginBtnLayout.setVisibility(View.VISIBLE);
        activity.defaultTipLayout.setVisibility(View.GONE);
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.confirmLoginText.setVisibility(View.GONE);
        activity.bigTitle.setVisibility(View.VISIBLE);
        activity.bigTitle.setText(title);
        activity.completeButton.setText(buttonText);
    }
}
