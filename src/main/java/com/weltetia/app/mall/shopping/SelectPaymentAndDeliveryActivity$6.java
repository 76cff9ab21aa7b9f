/*
 * Reacts to the other shipment option, whose custom radio follows each checked change. When
 * checked, its label is saved and reported as a delivery type event, and its id becomes
 * mShipmentId. A non-empty SKU list also fills the first delivery gallery and shows the other
 * shipment layout. When unchecked, the layout is hidden.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;
import android.widget.Gallery;

import com.weltetia.common.entity.DeliveryInfo$OtherShipment;

import java.util.ArrayList;

class SelectPaymentAndDeliveryActivity$6 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity this$0;
    final DeliveryInfo$OtherShipment val$otherShipment;
    final ArrayList val$skuList;

    SelectPaymentAndDeliveryActivity$6(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                       DeliveryInfo$OtherShipment paramOtherShipment, ArrayList paramArrayList) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$otherShipment = paramOtherShipment;
        this.val$skuList = paramArrayList;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        this.this$0.mRadioOtherShipment.updateCheckedState(paramBoolean);
        if (paramBoolean) {
            this.this$0.deliveryOtherShipment = this.this$0.mRadioOtherShipment.getText().toString();
            this.this$0.onClickEvent("DeliveryPayType_DeliverType", this.this$0.deliveryOtherShipment);
            // mShipmentId is also written by the self pick listener, so the option checked last
            // decides the stored shipment id.
            this.this$0.mShipmentId = this.val$otherShipment.getId();
            if ((this.val$skuList != null) && (!this.val$skuList.isEmpty())) {
                SelectPaymentAndDeliveryActivity localSelectPaymentAndDeliveryActivity = this.this$0;
                ArrayList localArrayList = this.val$skuList;
                Gallery localGallery = this.this$0.mDeliveryGallery1;
                localSelectPaymentAndDeliveryActivity.setAdapter(localArrayList, localGallery);
                // With a null or empty SKU list the layout keeps its current visibility.
                this.this$0.mLayoutDelivieryOtherShipment.setVisibility(0);
            }
        } else {
            // 8 is View.GONE, so the hidden layout also gives up its space.
            this.this$0.mLayoutDelivieryOtherShipment.setVisibility(8);
        }
    }
}
