/*
 * Runnable that puts the scan-login screen into a message state for a given type. It updates the
 * type and its device icon before changing any view.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Shows msg in confirmLoginText with only the rescan button usable. refreshButton is hidden, and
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
        activity.type = state;
        new DeviceIconTask(activity, state).run();
        activity.freshBtnLayout.setVisibility(View.VISIBLE);
        activity.rescanButton.setBackgroundResource(R.drawable.button_b);
        activity.rescanButton.setEnabled(true);
        activity.rescanButton.setTextColor(activity.getResources().getColor(R.color.c_FFFFFF));
        activity.refreshButton.setVisibility(View.GONE);
        activity.loginBtnLayout.setVisibility(View.GONE);
        activity.defaultTipLayout.setVisibility(View.GONE);
        // Shows the tip layout while the default tip layout stays hidden, so confirmLoginText
        // carries the visible message.
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.confirmLoginText.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the big title's space in the layout while the message
        // is shown.
        activity.bigTitle.setVisibility(View.INVISIBLE);
        activity.confirmLoginText.setText(msg);
    }
}
