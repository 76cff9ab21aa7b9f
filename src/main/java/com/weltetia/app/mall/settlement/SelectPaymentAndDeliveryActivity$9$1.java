/*
 * Selection callback for the self-pick date wheel dialog. A PickDates choice is shown in the
 * self-pick time text, and its id is kept as mSelfPickDateId. That id is passed to
 * recordDeliveryData together with the name and the entry. A null or non-PickDates bean is
 * ignored, but oneDialogShowed is cleared in every case so another dialog can open.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.utils.ui.view.WheelDialog;
import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.WheelBean;

class SelectPaymentAndDeliveryActivity$9$1 implements WheelDialog.OnSelectedListener {
    final SelectPaymentAndDeliveryActivity$9 outer;

    SelectPaymentAndDeliveryActivity$9$1(SelectPaymentAndDeliveryActivity$9 selectPaymentAndDeliveryActivity$9) {
        this.outer = selectPaymentAndDeliveryActivity$9;
    }

    @Override
    public void selectedFinish(WheelBean wheelBean, int index) {
        if (!(wheelBean == null || !(wheelBean instanceof PickDates))) {
            String name = ((PickDates) wheelBean).getName();
            this.outer.activity.mTvSelfPickTime.setText(name);
            this.outer.activity.mSelfPickDateId = ((PickDates) wheelBean).getId();
            this.outer.activity.recordDeliveryData.recordSelfPickDate(this.outer.activity.mSelfPickDateId, name, (PickDates) wheelBean);
        }
        this.outer.activity.oneDialogShowed = false;
    }
}
