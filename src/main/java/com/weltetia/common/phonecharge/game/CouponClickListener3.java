/*
 * Opens the game coupon page when the coupon row is clicked. It first labels the current coupon
 * state for the click event. It then passes the raw coupon strings from the response, the order
 * total and the selected coupon ids. The page is started from the parent fragment with request
 * code 300, so the result goes back to that fragment.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CouponClickListener3 implements View.OnClickListener{

    final ChargeTypeResponseRunnable2 outer;

    final PayInfo payInfo;

    @Override
    public final void onClick(View view) {
        // The label is checked in order: a selection first, then usable coupons, then unusable
        // ones, so "已选中" wins whatever the lists hold.
        String s = "";
        if (!TextUtils.isEmpty(outer.outer.fragment.couponIds))
            s = "已选中";
        else if (outer.outer.fragment.couponList != null && outer.outer.fragment.couponList.size() > 0)
            s = "未使用";
        else if (outer.outer.fragment.unusableCoupons != null && outer.outer.fragment.unusableCoupons.size() > 0)
            s = "有不可用";
        else
            s = "无";
        JDMtaUtils.onClickWithPageId(outer.outer.fragment.chargeActivity, "QBCharge_Coupon", outer.outer.fragment.chargeActivity.getClass().getName(), s, "Charge_HomeMain");
        Intent intent = new Intent(outer.outer.fragment.chargeActivity, GameChargeCouponActivity.class);
        //发送给游戏优惠券页面
        intent.putExtra("dxqInfos", payInfo.dxqInfos);
        intent.putExtra("unavalibdxq", payInfo.unavalibdxq);
        intent.putExtra("payMoney", outer.outer.fragment.totalPrice);
        intent.putExtra("couponids", outer.outer.fragment.couponIds);
        outer.outer.fragment.getParentFragment().startActivityForResult(intent, 300);
    }

    CouponClickListener3(ChargeTypeResponseRunnable2 runnable, PayInfo info) {
        outer = runnable;
        payInfo = info;
    }
}
