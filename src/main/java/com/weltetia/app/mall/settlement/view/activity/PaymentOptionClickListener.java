/*
 * Handles option clicks on SelectPaymentAndDeliveryActivity in two steps. For four view ids, if
 * that option's pending-load flag is set, the flag is cleared and onClear runs with the view.
 * Then, for any view except the otherShipment, jdShipment and sopOtherShipment ids, a notice is
 * shown when the tag is a PaymentInfo with id 4 or the view is the self-pick button.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.PaymentInfo;
import com.weltetia.corelib.utils.Log;

final class PaymentOptionClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;

    PaymentOptionClickListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_otherShipment:
            {
                // The flag is cleared first, so later clicks skip onClear until the flag is set
                // again.
                if(activity.shipmentLoadPending) {
                    activity.setShipmentLoadPending(false);
                    activity.onClear(v);
                }
            }
            break;

            case R.id.btn_jdShipment:
            {
                if(activity.jdShipmentLoadPending) {
                    activity.setJdShipmentLoadPending(false);
                    activity.onClear(v);
                }
            }
            break;

            case R.id.btn_self_pick_shipment:
            {
                if(activity.selfPickLoadPending) {
                    activity.setSelfPickLoadPending(false);
                    activity.onClear(v);
                }
            }
            break;

            case R.id.radio_sopOtherShipment:
            {
                if(activity.paymentLoadPending) {
                    activity.setPaymentLoadPending(false);
                    activity.onClear(v);
                }
            }break;
            default:break;
        }

        if(v.getId() != R.id.btn_jdShipment && v.getId() != R.id.radio_otherShipment && v.getId() != R.id.radio_sopOtherShipment){
            try {
                // A tag of another type throws ClassCastException; the catch below swallows it and
                // prints the trace only when Log.D is set.
                PaymentInfo paymentInfo = (PaymentInfo) v.getTag();
                if ((paymentInfo != null && paymentInfo.getId() == 4) || v.getId() == R.id.btn_self_pick_shipment) {
                    activity.showNotice(activity.unusedNotice);
                }
            } catch (Exception e) {
                if(Log.D){
                    e.printStackTrace();
                }
            }
        }
    }
}
