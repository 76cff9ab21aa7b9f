/*
 * Reacts to the bean payment toggle on the order submit screen. Checking it applies the fragment's
 * maximum bean deduction, and unchecking clears it. Either way it rewrites the count text, sends
 * an analytics event marked on or off, and then calls refreshPayPrice to recompute the total from
 * the new jingdouDeduct.
 */
package com.weltetia.common.movie.fragment;

import android.widget.CompoundButton;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BeanPayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderSubmitFragment fragment;

    BeanPayCheckedListener(OrderSubmitFragment orderSubmitFragment) {
        this.fragment = orderSubmitFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.fragment.jingdouDeduct = this.fragment.jingdouMaxDeduct;
            // If jingdouCheckBox is the button that fired this callback, its state is already
            // true. CompoundButton raises no second callback when the state does not change.
            this.fragment.jingdouCheckBox.setChecked(true);
            this.fragment.jingdouCountText.setText("已抵用" + StringDateUtils.formatPrice(this.fragment.jingdouDeduct, "#####0.00"));
            // A non-null seatPlan marks a seat-selection order and picks the seat-order event and
            // page names. Otherwise the coupon-order names are sent.
            if (this.fragment.seatPlan != null) {
                JDMtaUtils.sendCommonData(this.fragment.mContext, "ChooseSeatOrderConfirm_JDBeanPay", "on", "", this.fragment, "", CouponListFragmentMovie.class.getSimpleName(), "", "ChooseSeatOrderConfirm_Main", "");
            } else {
                JDMtaUtils.sendCommonData(this.fragment.mContext, "E-couponOrderConfirm_JDBeanPay", "on", "", this.fragment, "", CouponListFragmentMovie.class.getSimpleName(), "", "E-couponOrderConfirm_Main", "");
            }
        } else {
            this.fragment.jingdouDeduct = 0.0d;
            this.fragment.jingdouCheckBox.setChecked(false);
            // The bean count is derived at 100 beans per money unit. For example, a maximum
            // deduction of 3.5 passes 3.5 × 100 = 350 to formatDecimal, shown beside the 3.5 it
            // covers.
            this.fragment.jingdouCountText.setText("可用" + StringDateUtils.formatDecimal(this.fragment.jingdouMaxDeduct * 100.0d, "#####0") + "京豆，抵" + StringDateUtils.formatPrice(this.fragment.jingdouMaxDeduct, "#####0.00"));
            if (this.fragment.seatPlan != null) {
                JDMtaUtils.sendCommonData(this.fragment.mContext, "ChooseSeatOrderConfirm_JDBeanPay", "off", "", this.fragment, "", CouponListFragmentMovie.class.getSimpleName(), "", "ChooseSeatOrderConfirm_Main", "");
            } else {
                JDMtaUtils.sendCommonData(this.fragment.mContext, "E-couponOrderConfirm_JDBeanPay", "off", "", this.fragment, "", CouponListFragmentMovie.class.getSimpleName(), "", "E-couponOrderConfirm_Main", "");
            }
        }
        // Called after jingdouDeduct is set in both branches, so the price always uses the new
        // deduction.
        this.fragment.refreshPayPrice();
    }
}
