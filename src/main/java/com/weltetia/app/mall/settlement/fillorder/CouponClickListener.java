/*
 * Logs a coupon click with the order type and reports code 2 with an empty Bundle to the part's
 * callback.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;

// 优惠券点击事件
class CouponClickListener implements View.OnClickListener {
    final VirtualPayPartView part;

    CouponClickListener(VirtualPayPartView part) {
        this.part = part;
    }

    @Override
    public void onClick(View view) {
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_Coupons", "", SettlementTextHelper.getOrderType(part.order), "SettleAccounts_OrderNew");
        // Without a callback the click is only logged.
        if (part.callback != null) {
            part.callback.onBundleError(2, new Bundle());
        }
    }
}
