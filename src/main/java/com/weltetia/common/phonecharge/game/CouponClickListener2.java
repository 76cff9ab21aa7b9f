/*
 * Opens GameChargeCouponActivity when the coupon row is clicked. It passes the usable and unusable
 * coupon strings from the PayInfo captured at construction, plus the activity's current totalPrice
 * and couponIds.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.view.View;


final class CouponClickListener2 implements View.OnClickListener {
    final PayInfoResponseHandler parent;
    final PayInfo payInfo;

    CouponClickListener2(PayInfoResponseHandler handler, PayInfo payInfo) {
        this.parent = handler;
        this.payInfo = payInfo;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.parent.outer.activity.self, GameChargeCouponActivity.class);
        intent.putExtra("dxqInfos", payInfo.dxqInfos);
        intent.putExtra("unavalibdxq", payInfo.unavalibdxq);
        intent.putExtra("payMoney", this.parent.outer.activity.totalPrice);
        intent.putExtra("couponids", this.parent.outer.activity.couponIds);
        // The coupon page's reply comes back to the activity's onActivityResult tagged with
        // request code 300.
        this.parent.outer.activity.startActivityForResult(intent, 300);
    }
}
