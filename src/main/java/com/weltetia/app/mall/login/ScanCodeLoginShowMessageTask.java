package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Shows msg in confirmLoginView with only the rescan button usable. freshButton is hidden, and
 * rescan gets button_b with c_FFFFFF text.
 */
class ScanCodeLoginShowMessageTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte state;
    final String msg;

    ScanCodeLoginShowMessageTask(ScanCodeLoginActivity activity, byte state, String msg) {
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
        activity.freshButton.setVisibility(View.GONE);
        activity.loginButtonLayout.setVisibility(View.GONE);
        activity.tipLayoutDefault.setVisibility(View.GONE);
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.confirmLoginView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the big title's layout space.
        activity.bigTitleView.setVisibility(View.INVISIBLE);
        activity.confirmLoginView.setText(msg);
    }
}
