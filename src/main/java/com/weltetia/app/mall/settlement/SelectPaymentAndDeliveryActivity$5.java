/*
 * Checked-change listener for one SOP other-shipment radio, holding the shipment, its SKU list and
 * a description. When checked, it stores the shipment id as mSopOtherShipmentId and saves the
 * radio's current text as deliverySopOtherShipment. Unchecking changes nothing.
 */
package com.weltetia.app.mall.settlement;

import android.widget.CompoundButton;

import com.weltetia.common.entity.SopOtherShipment;

import java.util.List;

class SelectPaymentAndDeliveryActivity$5 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final String description;
    final List skuList;
    final SopOtherShipment sopOtherShipment;

    SelectPaymentAndDeliveryActivity$5(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, SopOtherShipment sopOtherShipment, List skuList, String description) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.sopOtherShipment = sopOtherShipment;
        this.skuList = skuList;
        this.description = description;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.mSopOtherShipmentId = this.sopOtherShipment.getId();
            // The gallery and time text are refreshed only for a non-empty SKU list. With no SKUs,
            // both keep whatever an earlier selection showed.
            if (this.skuList != null && !this.skuList.isEmpty()) {
                this.activity.setAdapter(this.skuList, this.activity.mDeliveryGallery2);
                this.activity.mTvSopOtherTime.setText(this.description);
            }
            this.activity.deliverySopOtherShipment = this.activity.mRadioSopOtherShipment.getText().toString();
        }
    }
}
