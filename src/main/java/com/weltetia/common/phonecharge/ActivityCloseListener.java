/*
 * Click listener that closes the phone-charge flow list screen by calling finish on the activity
 * it was built with, whichever view was tapped.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
    final PhoneChargeFlowListActivity activity;

    ActivityCloseListener(PhoneChargeFlowListActivity phoneChargeFlowListActivity) {
        this.activity = phoneChargeFlowListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
