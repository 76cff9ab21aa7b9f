/*
 * Logs NO for the default-off prompt and then calls requestUseRule on the owning part.
 * JdBeanOffYesListener differs only in the value it logs.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

// 京豆默认关闭 选择否关闭按钮
class JdBeanOffNoListener implements View.OnClickListener {
    final VirtualPayPartView part;

    JdBeanOffNoListener(VirtualPayPartView part) {
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_JDBeanDefaultOff", "NO", "", "SettleAccounts_OrderNew");
        part.requestUseRule();
    }
}
