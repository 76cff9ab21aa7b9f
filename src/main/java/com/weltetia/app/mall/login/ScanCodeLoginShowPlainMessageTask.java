package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Like ScanCodeLoginShowMessageTask, but it also hides confirmLoginDefaultView and
 * bigTitleDefaultView, which that task leaves as they were. msg goes to confirmLoginView, and the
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
        activity.showFailureTip(state);
        activity.freshButtonLayout.setVisibility(View.VISIBLE);
        activity.rescanButton.setBackgroundResource(R.drawable.button_b);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_FFFFFF));
        activity.loginButtonLayout.setVisibility(View.GONE);
        activity.freshButton.setVisibility(View.GONE);
        activity.tipLayoutDefault.setVisibility(View.GONE);
        activity.confirmLoginDefaultView.setVisibility(View.GONE);
        activity.bigTitleDefaultView.setVisibility(View.GONE);
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.confirmLoginView.setVisibility(View.VISIBLE);
        activity.bigTitleView.setVisibility(View.INVISIBLE);
        activity.confirmLoginView.setText(msg);
    }
}
