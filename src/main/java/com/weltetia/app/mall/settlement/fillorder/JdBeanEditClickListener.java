/*
 * Opens a JdBeanEditDialog seeded with the order's current and usable counts. JdBeanEditCallback
 * receives the chosen count and JdBeanEditCancelListener handles a cancel.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.view.prompt.JdBeanEditDialog;
import com.weltetia.common.entity.UsedJdbean;

// 京豆输入监听
class JdBeanEditClickListener implements View.OnClickListener {
    final VirtualPayPartView part;
    JdBeanEditDialog jdBeanDialog;

    JdBeanEditClickListener(VirtualPayPartView part) {
        this.part = part;
    }

    @Override
    public void onClick(View view) {
        // The click is logged before the null checks, so it is counted even when no dialog opens.
        FillOrderMtaUtils.onClickEvent("Neworder_JDBeanQtty", "", SettlementTextHelper.getOrderType(part.order));
        if (part.order == null) {
            return;
        }
        // 京豆使用信息可能为空
        UsedJdbean usedJdbean = part.order.getCurrJdbean();
        if (usedJdbean == null) {
            return;
        }
        // The field keeps the last dialog, so a click while it is showing does not open a second
        // one.
        if (jdBeanDialog == null || !jdBeanDialog.isShowing()) {
            jdBeanDialog = new JdBeanEditDialog(part.context, usedJdbean.useJdBeanCount,
                    usedJdbean.getCanUseJdBeanCount(), new JdBeanEditCallback(this));
            jdBeanDialog.setOnCancelListener(new JdBeanEditCancelListener(this));
            jdBeanDialog.show();
        }
    }
}
