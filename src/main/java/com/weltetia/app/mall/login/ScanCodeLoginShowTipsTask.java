package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Shows the default tip layout with the fresh buttons, and hides the login buttons and the other
 * tip layout. The rescan button is enabled with the button_d background and c_686868 text. msg
 * goes to confirmLoginDefaultView and subtitle to bigTitleDefaultView.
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
        activity.showFailureTip(state);
        activity.freshButtonLayout.setVisibility(View.VISIBLE);
        activity.rescanButton.setBackgroundResource(R.drawable.button_d);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_686868));
        activity.loginButtonLayout.setVisibility(View.GONE);
        activity.tipLayoutDefault.setVisibility(View.VISIBLE);
        activity.tipLayout.setVisibility(View.GONE);
        activity.confirmLoginView.setVisibility(View.GONE);
        activity.bigTitleView.setVisibility(View.GONE);
        activity.confirmLoginDefaultView.setVisibility(View.VISIBLE);
        activity.bigTitleDefaultView.setVisibility(View.VISIBLE);
        activity.confirmLoginDefaultView.setText(msg);
        activity.bigTitleDefaultView.setText(subtitle);
    }
}
