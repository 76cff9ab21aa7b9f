/*
 * Checked-change listener for the normal express option. When checked, it clears isSelectOneHour
 * and shows the normal-express label in the express time text. Uncheck events are ignored, so only
 * a newly checked option updates the shared flag.
 */
package com.weltetia.app.mall.settlement;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;

class SelectPaymentAndDeliveryActivity$4 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$4(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        this.activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.isSelectOneHour = false;
            this.activity.mTvExpressTime.setText(R.string.select_normal_express_button);
        }
    }
}
