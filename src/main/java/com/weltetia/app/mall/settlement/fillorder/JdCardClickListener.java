/*
 * Logs a card click with the part's available card count and the order type, then reports code 1
 * with an empty Bundle to the part's callback. CouponClickListener uses code 2 the same way.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;

// 京东E卡点击事件
class JdCardClickListener implements View.OnClickListener {
    final VirtualPayPartView part;

    JdCardClickListener(VirtualPayPartView part) {
        this.part = part;
    }

    @Override
    public void onClick(View view) {
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_Jdcard", part.jdCardAvailableNum + "", SettlementTextHelper.getOrderType(part.order),
                "SettleAccounts_OrderNew");
        if (part.callback != null) {
            part.callback.onBundleError(1, new Bundle());
        }
    }
}
