/*
 * Runnable that shows the invoice usage rules in a list dialog with a title and an acknowledge
 * button; a null or empty rule list shows nothing.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;

import java.util.List;

/**
 * 弹出发票使用规则提示框
 */
class ShowInvoiceRuleDialog implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    /**
     * Raw list of rule entries, handed unchanged to the dialog factory.
     */
    final List ruleList;

    ShowInvoiceRuleDialog(ReceiptInfoEditNewActivity activity, List list) {
        this.activity = activity;
        this.ruleList = list;
    }

    @Override
    public void run() {
        if (ruleList == null || ruleList.isEmpty()) {
            return;
        }

        String title = activity.getResources().getString(R.string.invoice_use_rule);
        String okText = activity.getResources().getString(R.string.i_know);
        JDListDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(activity, title, ruleList, okText);
        // A touch outside the dialog also cancels it.
        jdDialog.setCanceledOnTouchOutside(true);
        jdDialog.show();
    }
}
