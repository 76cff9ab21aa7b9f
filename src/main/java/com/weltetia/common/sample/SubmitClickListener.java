package com.weltetia.common.sample;

import android.view.View;

/**
 * Sends the notice request with the form as it stands.
 */
class SubmitClickListener implements View.OnClickListener {

    final JshopNotifyProductArrivedActivity activity;

    SubmitClickListener(JshopNotifyProductArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JshopNotifyProductArrivedActivity.submitNotify(activity);
    }
}
