/*
 * Reacts to an insurance checkbox change. It records the click, resets the coupon selection when
 * the total price has moved, stores the choice on the matching insurance item, and refreshes the
 * activity's price, insurance and flight views.
 */
package com.weltetia.common.jdtravel;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InsuranceCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final InsuranceListRenderer renderer;

    InsuranceCheckListener2(InsuranceListRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // The tag holds the item index that InsuranceListRenderer set when it built the row.
        int insuranceIdx = ((Integer) checkBox.getTag()).intValue();
        JDMtaUtils.onClickWithPageId(this.renderer.listener.activity, "AirTicket_Order_InsuranceOut", this.renderer.listener.activity.getClass().getSimpleName(), isChecked ? "on" : "off", "AirTicket_FillOrder");
        Log.d("devuser", "getInsuranceList mCurrentNoUseCouponPrice: " + this.renderer.listener.activity.couponAmount);
        Log.d("devuser", "getInsuranceList IntFlightDetailData.getNouseCouponPrice(): " + FlightDetailData2.getTotalAmount());
        // The price changed while coupons are in use, so the coupon selection is reset
        if (FlightDetailData2.isCouponsUsed() && this.renderer.listener.activity.couponAmount != (int) FlightDetailData2.getTotalAmount()) {
            FlightDialogs.showAcknowledgeDialog(this.renderer.listener.activity, this.renderer.listener.activity.getString(R.string.jdtravel_coupons_change));
            FlightDetailData2.resetCouponSelection();
        }
        this.renderer.listener.activity.showCouponView2();
        // The total is stored truncated for the next comparison. With coupons in use, a stored
        // 1200 against a new total of 1230.5, read as 1230, shows the dialog and resets the
        // selection.
        this.renderer.listener.activity.couponAmount = (int) FlightDetailData2.getTotalAmount();
        if (FlightDetailData2.getSelectedItems().get(insuranceIdx) != null) {
            FlightDetailData2.getSelectedItems().get(insuranceIdx).selected = isChecked;
        }
        // Order matters: the item's flag is set first so these refreshes read the new choice.
        this.renderer.listener.activity.updateInsuranceState();
        this.renderer.listener.activity.updatePriceText();
        this.renderer.listener.activity.refreshFlightInfo();
    }
}
