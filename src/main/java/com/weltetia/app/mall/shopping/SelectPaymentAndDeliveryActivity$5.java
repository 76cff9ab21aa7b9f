/*
 * Reacts to the sop other shipment option, whose custom radio follows every checked change. When
 * checked, the option's id goes into mSopOtherShipmentId, and its label is saved and reported as a
 * delivery type click event. If the captured SKU list has items, they fill the second delivery
 * gallery and the sop time label shows the captured description.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;
import android.widget.Gallery;

import com.weltetia.common.entity.DeliveryInfo$SopOtherShipment;

import java.util.ArrayList;

class SelectPaymentAndDeliveryActivity$5 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity this$0;
    final DeliveryInfo$SopOtherShipment val$sopOtherShipment;
    final ArrayList val$skuList;
    final String val$description;

    SelectPaymentAndDeliveryActivity$5(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                       DeliveryInfo$SopOtherShipment paramSopOtherShipment, ArrayList paramArrayList,
                                       String paramString) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$sopOtherShipment = paramSopOtherShipment;
        this.val$skuList = paramArrayList;
        this.val$description = paramString;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // Runs for both states so the custom radio also clears when unchecked.
        this.this$0.mRadioSopOtherShipment.updateCheckedState(paramBoolean);
        if (paramBoolean) {
            this.this$0.mSopOtherShipmentId = this.val$sopOtherShipment.getId();
            // The description is shown only with a non-empty SKU list; otherwise the time label
            // keeps its previous text.
            if ((this.val$skuList != null) && (!this.val$skuList.isEmpty())) {
                SelectPaymentAndDeliveryActivity localSelectPaymentAndDeliveryActivity = this.this$0;
                ArrayList localArrayList = this.val$skuList;
                Gallery localGallery = this.this$0.mDeliveryGallery2;
                localSelectPaymentAndDeliveryActivity.setAdapter(localArrayList, localGallery);
                this.this$0.mTvSopOtherTime.setText(this.val$description);
            }
            // The label is read from the radio's current text, so the event reports the text on
            // screen.
            this.this$0.deliverySopOtherShipment = this.this$0.mRadioSopOtherShipment.getText().toString();
            this.this$0.onClickEvent("DeliveryPayType_DeliverType", this.this$0.deliverySopOtherShipment);
        }
    }
}
