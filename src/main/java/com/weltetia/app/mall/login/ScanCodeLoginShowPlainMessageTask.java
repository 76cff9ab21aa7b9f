package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Like ScanCodeLoginShowMessageTask, but it also hides defaultConfirmLoginText and
 * defaultBigTitle, which that task leaves as they were. msg goes to confirmLoginText, and the
 * big title stays INVISIBLE so its space is kept.
 */
class ScanCodeLoginShowPlainMessageTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String msg;

    ScanCodeLoginShowPlainMessageTask(ScanCodeLoginActivity activity, byte state, String msg) {
        this.activity = activity;
        this.state = state;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.type = state;
        new DeviceIconTask(activity, state).run();
        activity.freshBtnLayout.setVisibility(View.VISIBLE);
        activity.rescanButton.setBackgroundResource(R.drawable.button_b);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_FFFFFF));
        activity.loginBtnLayout.setVisibility(View.GONE);
        activity.refreshButton.setVisibility(View.GONE);
        activity.defaultTipLayout.setVisibility(View.GONE);
        activity.defaultConfirmLoginText.setVisibility(View.GONE);
        activity.defaultBigTitle.setVisibility(View.GONE);
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.confirmLoginText.setVisibility(View.VISIBLE);
        activity.bigTitle.setVisibility(View.INVISIBLE);
        activity.confirmLoginText.setText(msg);
    }
}
