/*
 * Checked-change listener for the one-hour express option. When checked, it sets isSelectOneHour
 * and shows the one-hour label in the express time text. An uncheck event does nothing here.
 */
package com.weltetia.app.mall.settlement;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;

class SelectPaymentAndDeliveryActivity$3 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$3(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        this.activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.isSelectOneHour = true;
            this.activity.mTvExpressTime.setText(R.string.select_one_hour_button);
        }
    }
}
