/*
 * Reacts to the self pick option; mRadioSelfPickShipmentIsSelected and the custom radio track
 * every change. When checked, the label is saved and reported, the option's id becomes
 * mShipmentId, and a non-empty SKU list fills the first delivery gallery. The self pick layout is
 * then shown and the stored pick message goes to showPickMessage. When unchecked, the main layout
 * colour and the self pick layout background are reset and that layout is hidden.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;
import android.widget.Gallery;

import com.weltetia.common.entity.DeliveryInfo$SelfPickShipment;

import java.util.ArrayList;

class SelectPaymentAndDeliveryActivity$7 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity this$0;
    final DeliveryInfo$SelfPickShipment val$selfPickShipment;
    final ArrayList val$skuList;

    SelectPaymentAndDeliveryActivity$7(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                       DeliveryInfo$SelfPickShipment paramSelfPickShipment, ArrayList paramArrayList) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$selfPickShipment = paramSelfPickShipment;
        this.val$skuList = paramArrayList;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // Stored before any branch, so the flag matches the latest checked change in both states.
        this.this$0.mRadioSelfPickShipmentIsSelected = paramBoolean;
        this.this$0.mRadioSelfPickShipment.updateCheckedState(paramBoolean);
        if (paramBoolean) {
            this.this$0.deliverySelfPickShipment = this.this$0.mRadioSelfPickShipment.getText().toString();
            this.this$0.onClickEvent("DeliveryPayType_DeliverType", this.this$0.deliverySelfPickShipment);
            this.this$0.mShipmentId = this.val$selfPickShipment.getId();
            if ((this.val$skuList != null) && (!this.val$skuList.isEmpty())) {
                SelectPaymentAndDeliveryActivity localSelectPaymentAndDeliveryActivity = this.this$0;
                ArrayList localArrayList = this.val$skuList;
                // The first gallery is shared with the other shipment listener, so the option
                // checked last decides which SKUs it shows.
                Gallery localGallery = this.this$0.mDeliveryGallery1;
                localSelectPaymentAndDeliveryActivity.setAdapter(localArrayList, localGallery);
            }
            // Unlike the other shipment layout, this one is shown even when the SKU list is empty.
            this.this$0.mLayoutDeliverySelfPick.setVisibility(0);
            this.this$0.showPickMessage(this.this$0.mPickMessage);
        } else {
            // The backgrounds are reset before the layout is hidden with View.GONE (8).
            this.this$0.mMainLayout.setBackgroundColor(this.this$0.getResources().getColor(2131296425));
            this.this$0.setBackground(this.this$0.mLayoutDeliverySelfPick, this.this$0.getResources().getDrawable(2130838178));

            this.this$0.mLayoutDeliverySelfPick.setVisibility(8);
        }
    }
}
