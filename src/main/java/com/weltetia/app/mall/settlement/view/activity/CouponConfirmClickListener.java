/*
 * Confirms the coupon choice and closes the coupon page. It walks the activity's selected indexes,
 * counts the coupons still marked selected, notes whether any of them is a max-value coupon, and
 * sets isModify on each of them. It then sends a click event and returns currentOrder and
 * passwordReset to the caller with the activity's resultCode.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.entity.CouponInfo;

import java.util.Iterator;

/**
 * Confirm click listener: marks the selected coupons as modified and returns the order.
 */
class CouponConfirmClickListener implements View.OnClickListener {

    final EditYouHuiLipinActivity activity;

    CouponConfirmClickListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int selectedNum = 0;
        boolean ifMaxValueCoupon = false;
        if (activity.selectedIndexes != null && !activity.selectedIndexes.isEmpty()
                && activity.couponInfos != null && !activity.couponInfos.isEmpty()) {
            int couponSize = activity.couponInfos.size();
            for (Iterator<Integer> iterator = activity.selectedIndexes.iterator(); iterator.hasNext(); ) {
                int i = iterator.next();
                // Indexes at or past the list end are skipped. For indexes {0,3,5} over four
                // coupons, index 5 is ignored.
                if (i >= couponSize) {
                    continue;
                }
                if (activity.couponInfos.get(i) != null) {
                    CouponInfo info = (CouponInfo) activity.couponInfos.get(i);
                    if (info.getSelected()) {
                        selectedNum++;
                        // Once one selected coupon has isMaxValue set, the flag stays true for the
                        // rest of the loop.
                        if (!ifMaxValueCoupon) ifMaxValueCoupon = info.isMaxValue;
                        info.isModify = true;
                    }
                }
            }
        }
        // The tracking value is "y" or "n" plus the count. Two selected coupons, one of them
        // max-value, give "y_2". Empty or null lists give "n_0", and the result is still returned.
        String tmpString = (ifMaxValueCoupon ? "y" : "n") + "_" + selectedNum;
        activity.onClickEventWithPageId("Coupons_Confirm", tmpString, "", "NeworderCouponsInformation");
        Intent data = new Intent();
        data.putExtra("ExtraNewCurrentOrder", activity.currentOrder);
        data.putExtra("isReSetPassWord", activity.passwordReset);
        activity.setResult(activity.resultCode, data);
        activity.finish();
    }
}
