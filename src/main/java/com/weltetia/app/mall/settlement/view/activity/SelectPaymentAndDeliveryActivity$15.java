/*
 * Counterpart of OneHourCheckedListener: checking the normal-express option clears isSelectOneHour
 * and shows the normal-express label in mTvExpressTime. An uncheck is ignored, so the shared flag
 * is written only by whichever of the two options gets checked.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;

class NormalExpressCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    NormalExpressCheckedListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.isSelectOneHour = false;
            activity.mTvExpressTime.setText(R.string.select_normal_express_button);
        }
    }
}
