/*
 * Opens GameChargeCouponActivity with one pay-info response's coupon strings, the amount to pay
 * and the currently selected coupon ids, and starts it for result code 300. Exactly one of handler
 * and updater is set, depending on the constructor. The updater path launches from
 * GameChargeFragment, and the handler path from QBChargeActivity.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.view.View;


class CouponClickListener implements View.OnClickListener {
    final ChargeInfoResponseHandler handler;
    final ChargeInfoUpdater updater;
    final PayInfo payInfo;

    CouponClickListener(ChargeInfoResponseHandler responseHandler, PayInfo payInfo) {
        this.handler = responseHandler;
        this.updater = null;
        this.payInfo = payInfo;
    }

    /**
     * 游戏充值页（GameChargeFragment）的优惠券入口，结果回到该 fragment 的 onActivityResult(300)
     */
    CouponClickListener(ChargeInfoUpdater updater, PayInfo payInfo) {
        this.handler = null;
        this.updater = updater;
        this.payInfo = payInfo;
    }

    public void onClick(View view) {
        // A non-null updater marks the fragment path, and its return keeps the handler path, where
        // handler is null, from running.
        if (this.updater != null) {
            GameChargeFragment fragment = this.updater.requestListener.fragment;
            Intent intent = new Intent(fragment.chargeActivity, GameChargeCouponActivity.class);
            intent.putExtra("dxqInfos", this.payInfo.dxqInfos);
            intent.putExtra("unavalibdxq", this.payInfo.unavalibdxq);
            intent.putExtra("payMoney", fragment.orderPrice);
            intent.putExtra("couponids", fragment.couponIds);
            fragment.startActivityForResult(intent, 300);
            return;
        }
        Intent intent = new Intent(this.handler.listener.chargeActivity.self, GameChargeCouponActivity.class);
        intent.putExtra("dxqInfos", this.payInfo.dxqInfos);
        intent.putExtra("unavalibdxq", this.payInfo.unavalibdxq);
        // On this path payMoney comes from totalPrice, while the fragment path uses orderPrice.
        intent.putExtra("payMoney", this.handler.listener.chargeActivity.totalPrice);
        intent.putExtra("couponids", this.handler.listener.chargeActivity.couponIds);
        this.handler.listener.chargeActivity.startActivityForResult(intent, 300);
    }

}
