/*
 * Closes the phone-charge order detail screen when its view is tapped, by finishing the activity.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

class CloseChargeOrderDetailListener implements View.OnClickListener {
    final PhoneChargeOrderdetailActivity activity;

    CloseChargeOrderDetailListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
