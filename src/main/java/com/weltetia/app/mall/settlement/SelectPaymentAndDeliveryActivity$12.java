/*
 * Handles checking the small-goods delivery-time radio button. It logs a click event, unchecks the
 * fast-arrival button and records a promise choice. The 311 promise is used when it is supported
 * and has non-empty display text; otherwise the 211 time id is recorded. Unchecking does nothing
 * here.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.Promise311;

class SelectPaymentAndDeliveryActivity$12 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final Promise311 promise311;
    final DeliveryInfo.Promise211 promise211;

    SelectPaymentAndDeliveryActivity$12(SelectPaymentAndDeliveryActivity activity, Promise311 promise311,
            DeliveryInfo.Promise211 promise211) {
        this.activity = activity;
        this.promise311 = promise311;
        this.promise211 = promise211;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if (isChecked) {
        activity.onClickEventWithPageId("ShipPaytype_DateCheck", "Neworder_PayAndShipWay");
        // The fast-arrival listener unchecks this button in turn, so the two buttons act as a
        // mutually exclusive pair.
        activity.mRadioFastArrival.setChecked(false);
        if ((promise311 != null) && (promise311.isSupport()) && (!TextUtils.isEmpty(promise311.getShow311Text())))
        {
          activity.mPromiseType = promise311.getPromiseType();
          activity.mPromiseSendPay = promise311.getPromiseSendPay();
          activity.mPromiseDate = promise311.getPromiseDate();
          activity.mPromiseTimeRange = promise311.getPromiseTimeRange();
          activity.recordDeliveryData.recordPromise311(activity.mPromiseType, activity.mPromiseSendPay, activity.mPromiseDate, activity.mPromiseTimeRange, -1, promise311.getShow311Text());
        }
        else
        {
          // In this branch promise211 must be non-null, because it is read without a check.
          activity.mCodeTimeID = promise211.getId();
          activity.recordDeliveryData.recordPromise211(-1, "", "", "", activity.mCodeTimeID, "");
        }
      }
    }
}
