/*
 * Applies a delivery-fee response on the handler thread. A null or error response takes the same
 * retry-once-then-lock path as DeliveryFeeErrorTask. Otherwise the deliveryFee from "result" is
 * stored in the extra service info and picks one of three setups for the itinerary row: paid
 * express, free mail when a promotion is applied, or a hidden fee text with a click that opens the
 * itinerary dialog. Listeners created here receive this instance and reach the activity through
 * parent.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

final class DeliveryFeeUpdater implements Runnable {
    final DeliveryFeeCallback parent;
    final JSONObjectProxy json;

    DeliveryFeeUpdater(DeliveryFeeCallback parent, JSONObjectProxy json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        // The mask refresh comes first, so it happens even when the handling below throws.
        parent.activity.updatePendingMask();
        try {
            if (json == null || FlightJsonParser.hasErrorCode(json)) {
                if (parent.activity.deliveryFeeDone) {
                    parent.activity.lockDeliveryCheckBox();
                } else {
                    parent.activity.deliveryFeeDone = true;
                    parent.activity.queryDeliveryFee(parent.activity.deliveryFeeParams);
                }
            } else {
                JSONObject priceInfo = json.getJSONObject("result");
                int price = priceInfo.optInt("deliveryFee");
                if (FlightDetailData.getExtraServiceInfo() != null) {
                    // The fee is stored through setCurrentIndex. ExpressDeliveryCheckListener
                    // reads it back with getCurrentIndex to build its label.
                    FlightDetailData.getExtraServiceInfo().setCurrentIndex(price);
                }
                // 判断机票是否支持快递/免运费,如果都不支持,不显示,如果两项都有,只有快递费的时候选择了快递
                if (price > 0) {
                    parent.activity.itineraryFeeText.setText(parent.activity.getString(R.string.jdtravel_delivery_fee, price));
                    parent.activity.itineraryFeeText.setVisibility(View.VISIBLE);
                    parent.activity.itineraryFeeCheckBox.setOnCheckedChangeListener(new ExpressDeliveryCheckListener(this));
                    parent.activity.itineraryFeeCheckBox.setChecked(true);
                } else {
                    // A fee of 0, which optInt also returns for a missing key, shows the free-mail
                    // option only under a promotion.
                    if (FlightDetailData.isPromotionApplied()) {
                        // 秒杀的支持免运费,其他的不显示
                        parent.activity.itineraryFeeText.setText("免费邮寄");
                        parent.activity.itineraryFeeText.setVisibility(View.VISIBLE);
                        parent.activity.itineraryFeeCheckBox.setOnCheckedChangeListener(new FreeDeliveryCheckListener(this));
                    } else {
                        parent.activity.itineraryFeeText.setVisibility(View.GONE);
                        // In this case the checkbox gets a click listener that opens the itinerary
                        // dialog, not a check listener.
                        parent.activity.itineraryFeeCheckBox.setOnClickListener(new DeliveryInfoClickListener(this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
