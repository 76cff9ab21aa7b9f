/*
 * Checked-change listener for the other-shipment radio. When checked, it stores the radio text and
 * writes the shipment id into both mSelfSupportJdShipmentId and mShipmentId. It then shows the
 * other-shipment layout with the SKU gallery, but only if the SKU list has items. Unchecking hides
 * that layout with visibility 8 (View.GONE).
 */
package com.weltetia.app.mall.settlement;

import android.widget.CompoundButton;

import com.weltetia.common.entity.OtherShipment;

import java.util.List;

class SelectPaymentAndDeliveryActivity$6 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final OtherShipment otherShipment;
    final List skuList;

    SelectPaymentAndDeliveryActivity$6(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, OtherShipment otherShipment, List skuList) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.otherShipment = otherShipment;
        this.skuList = skuList;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.deliveryOtherShipment = this.activity.mRadioOtherShipment.getText().toString();
            this.activity.mSelfSupportJdShipmentId = this.otherShipment.getId();
            this.activity.mShipmentId = this.otherShipment.getId();
            // With a null or empty list the layout's visibility is left as it was, so a layout
            // hidden earlier stays hidden.
            if (!(this.skuList == null || this.skuList.isEmpty())) {
                this.activity.setAdapter(this.skuList, this.activity.mDeliveryGallery1);
                this.activity.mLayoutDelivieryOtherShipment.setVisibility(0);
                return;
            }
            return;
        }
        this.activity.mLayoutDelivieryOtherShipment.setVisibility(8);
    }
}
