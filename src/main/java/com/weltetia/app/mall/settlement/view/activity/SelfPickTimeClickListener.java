/*
 * Handles a tap on the self-pick time row. It logs a click event, then builds the date choices and
 * shows a time dialog whose selection is applied by SelfPickTimeSelectedListener. The picker is
 * seeded with the date already stored in the activity's delivery record, or with the shipment's
 * own date when that record is empty, so a reopened dialog starts on the last choice.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.DeliveryTimeDialog;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.TimePickerModel;

import java.util.List;

class SelfPickTimeClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SelfPickShipment selfPickShipment;

    SelfPickTimeClickListener(SelectPaymentAndDeliveryActivity activity,SelfPickShipment selfPickShipment){
        this.activity=activity;
        this.selfPickShipment=selfPickShipment;
    }

    @Override
    public void onClick(View v) {
        // mSupportType 1 logs under the combined payment-and-delivery page ids; any other value
        // logs under the delivery-only page ids.
        if (activity.mSupportType == 1) {
            activity.onClickEventWithPageId("ShipPaytype_ShipDate", "上门自提_1", "", "Neworder_PayAndShipWay");
        } else {
            activity.onClickEventWithPageId("Neworder_ShipType_ShipDate", "上门自提_1", "", "Neworder_ShipWay");
        }
        // With no pick-date list no dialog opens, so the tap only logs the event.
        if (selfPickShipment.getPickDateList() != null) {
            List<TimePickerModel> pickerModels;
            if (!TextUtils.isEmpty(activity.recordDeliveryData.selfPickCodDate)) {
                pickerModels = activity.mDeliveryInfoNew.convertSelfPickToModel(activity.recordDeliveryData.selfPickCodDate, selfPickShipment.getPickDateList());
            } else {
                pickerModels = activity.mDeliveryInfoNew.convertSelfPickToModel(selfPickShipment.codDate, selfPickShipment.getPickDateList());
            }
            // The selection listener is given this listener so it can reach both the activity and
            // the same shipment.
            new DeliveryTimeDialog(activity,
                    pickerModels,
                    activity.getResources().getString(R.string.self_pick_time),
                    new SelfPickTimeSelectedListener(this)).showAt(activity.mMainLayout);
        }
    }
}
