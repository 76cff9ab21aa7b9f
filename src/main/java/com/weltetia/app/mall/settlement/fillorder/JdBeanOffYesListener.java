/*
 * Logs YES for the default-off prompt and then calls requestUseRule on the owning part, just as
 * JdBeanOffNoListener does after logging NO.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

// 京豆默认关闭 选择是关闭按钮
class JdBeanOffYesListener implements View.OnClickListener {
    final VirtualPayPartView part;

    JdBeanOffYesListener(VirtualPayPartView part) {
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_JDBeanDefaultOff", "YES", "", "SettleAccounts_OrderNew");
        part.requestUseRule();
    }
}
