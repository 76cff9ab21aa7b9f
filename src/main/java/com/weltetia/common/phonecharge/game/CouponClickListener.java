package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.view.View;


/**
 * Opens the coupon picker. The result comes back under request code 300.
 */
class CouponClickListener implements View.OnClickListener {
    final ChargeInfoResponseHandler handler;
    final PayInfo payInfo;

    CouponClickListener(ChargeInfoResponseHandler responseHandler, PayInfo payInfo) {
        this.handler = responseHandler;
        this.payInfo = payInfo;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.handler.listener.chargeActivity.self, GameChargeCouponActivity.class);
        // The coupon data comes from the response this listener was built with.
        intent.putExtra("dxqInfos", this.payInfo.dxqInfos);
        intent.putExtra("unavalibdxq", this.payInfo.unavalibdxq);
        // The amount and selected coupon ids are read at click time, so the picker sees the
        // current order.
        intent.putExtra("payMoney", this.handler.listener.chargeActivity.totalAmount);
        intent.putExtra("couponids", this.handler.listener.chargeActivity.couponIds);
        this.handler.listener.chargeActivity.startActivityForResult(intent, 300);
    }

}
