/*
 * Listener for the one-hour option: a check sets isSelectOneHour and shows the one-hour label in
 * mTvExpressTime. An uncheck does nothing, and NormalExpressCheckedListener clears the flag when
 * its own option is checked.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;

class OneHourCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    OneHourCheckedListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.isSelectOneHour = true;
            activity.mTvExpressTime.setText(R.string.select_one_hour_button);
        }
    }
}
