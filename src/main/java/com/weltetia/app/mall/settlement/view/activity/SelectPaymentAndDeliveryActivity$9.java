/*
 * Handles the self-pick site dates result. It stores the dates on the activity's current self-pick
 * shipment, chooses the date to display, and updates the ban-date tip; errors are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.settlement.PickSiteDateCallback;
import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SelfSiteDatesInfo;

import java.util.Iterator;

class SelectPaymentAndDeliveryActivity$9 implements PickSiteDateCallback {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$9(SelectPaymentAndDeliveryActivity activity) {
        this$0 = activity;
    }

    /**
     * Failure leaves the pick-date and tip views as they were.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(SelfSiteDatesInfo siteDatesInfo) {
        if (siteDatesInfo != null) {
            // mDeliveryInfoNew must already be set, for example by a successful delivery callback,
            // before this result arrives.
            SelfPickShipment pickShipment = this$0.mDeliveryInfoNew.getSelfShipment();
            if (siteDatesInfo.pickDates != null && !siteDatesInfo.pickDates.isEmpty() && pickShipment != null) {
                pickShipment.setPickDateList(siteDatesInfo.pickDates);
                Iterator<PickDates> iterator = siteDatesInfo.pickDates.iterator();
                boolean flag = false;
                // Example: dates with ids a and b and a cod date of b bind b's name;
                // TextUtils.equals also matches when both ids are null.
                while (iterator.hasNext()) {
                    PickDates pickDates = iterator.next();
                    if (pickDates != null && TextUtils.equals(pickDates.getId(), pickShipment.getCodDate())) {
                        this$0.bindPickDate(pickDates.name);
                        flag = true;
                        break;
                    }
                }
                // fall back to the first date when the shipment's date is not among them
                if (!flag) {
                    this$0.bindPickDate(siteDatesInfo.pickDates.get(0).name);
                }
            }
            // Runs for any non-null result, even when no dates were stored or bound.
            this$0.optionPickBanDateTip(siteDatesInfo.unableMessage);
        }
    }
}
