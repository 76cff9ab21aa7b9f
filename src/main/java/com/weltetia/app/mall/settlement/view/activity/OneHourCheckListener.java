/*
 * Handles the one-hour delivery check box. When it becomes checked, the activity is flagged for
 * one-hour delivery and the time label shows the matching text. Unchecking it changes nothing
 * here.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;

final class OneHourCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SelectPaymentAndDeliveryActivity activity;

    OneHourCheckListener(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.isSelectOneHour = true;
            activity.expressTimeText.setText(R.string.select_one_hour_button);
        }
    }
}
