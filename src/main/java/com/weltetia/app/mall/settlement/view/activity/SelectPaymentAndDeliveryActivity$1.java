/*
 * Click handler for the delivery-option buttons and radios on the payment-and-delivery screen. For
 * each known option id, it reports through the activity's mtaDeliveryType at most once while that
 * option's matching Once flag stays true. The reported value is either the matching shipment's
 * show-SKU list passed through mtaDeliveryJDShipment or the fixed "0". Afterwards, the self-pick
 * button and any view outside the six other listed ids read the view tag as a PaymentInfo and may
 * show the activity's pick-up message.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.PaymentInfo;
import com.weltetia.jdpush.log.Logger;

import java.util.List;

class DeliveryOptionClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;

    DeliveryOptionClickListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Stays null when the matching shipment is absent, and mtaDeliveryJDShipment then receives
        // null.
        List list = null;

        switch (v.getId()) {
            case R.id.radio_otherShipment:
                // The flag is cleared before reporting, so later clicks on this option send
                // nothing while the flag stays false.
                if (activity.deliveryOtherShipmentOnce) {
                    activity.deliveryOtherShipmentOnce = false;
                    if (activity.mDeliveryInfoNew.getOtherShipment() != null) {
                        list = activity.mDeliveryInfoNew.getOtherShipment()
                                .getShowSku();
                    }
                    activity.mtaDeliveryType(v, activity
                            .mtaDeliveryJDShipment(list));
                }
                break;
            case R.id.btn_jdShipment:
                if (activity.deliveryJdShipmentOnce) {
                    activity.deliveryJdShipmentOnce = false;
                    if (activity.mDeliveryInfoNew.getJdShipment() != null) {
                        list = activity.mDeliveryInfoNew.getJdShipment()
                                .getShowSku();
                    }
                    activity.mtaDeliveryType(v, activity
                            .mtaDeliveryJDShipment(list));
                }
                break;
            case R.id.btn_self_pick_shipment: // 自提
                if (activity.deliverySelfPickShipmentOnce) {
                    activity.deliverySelfPickShipmentOnce = false;
                    if (activity.mDeliveryInfoNew.getSelfShipment() != null) {
                        list = activity.mDeliveryInfoNew.getSelfShipment()
                                .getShowSku();
                    }
                    activity.mtaDeliveryType(v, activity
                            .mtaDeliveryJDShipment(list));
                }
                break;
            // The four SOP options carry no SKU list and always report with "0".
            case R.id.radio_Shipment_sop_otherAndjd_jd:
                if (activity.deliverySopOtherAndJdJdShipmentOnce) {
                    activity.deliverySopOtherAndJdJdShipmentOnce = false;
                    activity.mtaDeliveryType(v, "0");
                }
                break;
            case R.id.radio_Shipment_sop_otherAndjd_other:
                if (activity.deliverySopOtherAndJdOtherShipmentOnce) {
                    activity.deliverySopOtherAndJdOtherShipmentOnce = false;
                    activity.mtaDeliveryType(v, "0");
                }
                break;
            case R.id.radio_Shipment_sop_jd:
                if (activity.deliverySopJdShipmentOnce) {
                    activity.deliverySopJdShipmentOnce = false;
                    activity.mtaDeliveryType(v, "0");
                }
                break;
            case R.id.radio_Shipment_sop_other:
                if (activity.deliverySopOtherShipmentOnce) {
                    activity.deliverySopOtherShipmentOnce = false;
                    activity.mtaDeliveryType(v, "0");
                }
                break;
            default:
                break;
        }

        // Only the self-pick button and ids not matched above reach the check below, for example a
        // payment button tagged with a PaymentInfo.
        if (v.getId() != R.id.btn_jdShipment
                && v.getId() != R.id.radio_otherShipment
                && v.getId() != R.id.radio_Shipment_sop_other
                && v.getId() != R.id.radio_Shipment_sop_otherAndjd_jd
                && v.getId() != R.id.radio_Shipment_sop_otherAndjd_other
                && v.getId() != R.id.radio_Shipment_sop_jd) {

            try {
                // A tag of another type makes the cast throw; the catch swallows it and prints the
                // trace only when Logger.D is set.
                PaymentInfo info = (PaymentInfo) v.getTag();
                // Show the pick-up message for payment id 4 or the self-pick button
                if (info != null && info.id == 4 || v.getId() == R.id.btn_self_pick_shipment) {
                    activity.showPickMessage(activity.mPickMessage);
                }
            } catch (Exception e) {
                if (Logger.D)
                    e.printStackTrace();
            }
        }
    }
}
