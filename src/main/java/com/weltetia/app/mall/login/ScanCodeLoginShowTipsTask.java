package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Shows the default tip layout with the fresh buttons, and hides the login buttons and the other
 * tip layout. The rescan button is enabled with the button_d background and c_686868 text. msg
 * goes to defaultConfirmLoginText and subtitle to defaultBigTitle.
 */
class ScanCodeLoginShowTipsTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String msg;
    final String subtitle;

    ScanCodeLoginShowTipsTask(ScanCodeLoginActivity activity, byte state, String msg, String subtitle) {
        this.activity = activity;
        this.state = state;
        this.msg = msg;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        activity.type = state;
        new DeviceIconTask(activity, state).run();
        activity.freshBtnLayout.setVisibility(View.VISIBLE);
        activity.rescanButton.setBackgroundResource(R.drawable.button_d);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_686868));
        activity.loginBtnLayout.setVisibility(View.GONE);
        activity.defaultTipLayout.setVisibility(View.VISIBLE);
        activity.tipLayout.setVisibility(View.GONE);
        activity.confirmLoginText.setVisibility(View.GONE);
        activity.bigTitle.setVisibility(View.GONE);
        activity.defaultConfirmLoginText.setVisibility(View.VISIBLE);
        activity.defaultBigTitle.setVisibility(View.VISIBLE);
        activity.defaultConfirmLoginText.setText(msg);
        activity.defaultBigTitle.setText(subtitle);
    }
}
