/*
 * Click listener shared by the delivery-type buttons and by views tagged with a PaymentInfo. For
 * each of the four delivery-type ids it calls mtaDeliveryType only while that type's once flag is
 * set, and it clears the flag, so later clicks skip the call. Then, for any view other than the
 * jdShipment and the two other-shipment ids, it reads a PaymentInfo from the view tag. It shows
 * mPickMessage when that payment's id is 4 or the view is the self-pick button.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.PaymentInfo;
import com.weltetia.corelib.utils.Log;

class SelectPaymentAndDeliveryActivity$26 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$26(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        this.activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing in this listener sets the once flags back to true, so each type is reported at
        // most once unless the activity resets them.
        switch (view.getId()) {
            case R.id.btn_jdShipment:
                if (this.activity.deliveryJdShipmentOnce) {
                    this.activity.deliveryJdShipmentOnce = false;
                    this.activity.mtaDeliveryType(view);
                }
                break;
            case R.id.btn_self_pick_shipment:
                if (this.activity.deliverySelfPickShipmentOnce) {
                    this.activity.deliverySelfPickShipmentOnce = false;
                    this.activity.mtaDeliveryType(view);
                    break;
                }
                break;
            case R.id.radio_otherShipment:
                if (this.activity.deliveryOtherShipmentOnce) {
                    this.activity.deliveryOtherShipmentOnce = false;
                    this.activity.mtaDeliveryType(view);
                    break;
                }
                break;
            case R.id.radio_sopOtherShipment:
                if (this.activity.deliverySopOtherShipmentOnce) {
                    this.activity.deliverySopOtherShipmentOnce = false;
                    this.activity.mtaDeliveryType(view);
                    break;
                }
                break;
        }
        if (view.getId() != R.id.btn_jdShipment && view.getId() != R.id.radio_otherShipment && view.getId() != R.id.radio_sopOtherShipment) {
            try {
                // A tag that is not a PaymentInfo makes the cast throw, and the catch swallows the
                // error. In that case even the self-pick button shows no message. A null tag casts
                // without error.
                PaymentInfo paymentInfo = (PaymentInfo) view.getTag();
                if ((paymentInfo != null && paymentInfo.getId() == 4) || view.getId() == R.id.btn_self_pick_shipment) {
                    this.activity.showPickMessage(this.activity.mPickMessage);
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }
}
