/*
 * When a compound button on SelectPaymentAndDeliveryActivity becomes checked, clears the
 * activity's isSelectOneHour flag and sets expressTimeText to the normal-express label.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;

final class NormalExpressCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    NormalExpressCheckedListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking changes nothing; the flag and the label are only written when the button
        // becomes checked.
        if (isChecked) {
            activity.isSelectOneHour = false;
            activity.expressTimeText.setText(R.string.select_normal_express_button);
        }
    }
}
