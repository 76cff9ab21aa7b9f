/*
 * Shows the invoice usage rules, given at construction, as a list dialog with a title and an
 * acknowledge button.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;

import java.util.List;

final class ShowRuleDialogRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final List usualInvoiceRule;

    ShowRuleDialogRunnable(ReceiptInfoEditNewActivity activity, List list) {
        this.activity = activity;
        this.usualInvoiceRule = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null or empty rule list shows nothing, so callers can post this runnable without
        // checking the list first.
        if (this.usualInvoiceRule != null && !this.usualInvoiceRule.isEmpty()) {
            String string = this.activity.getResources().getString(R.string.invoice_use_rule);
            String string2 = this.activity.getResources().getString(R.string.i_know);
            JDListDialog createJdDialogWithStyle8 = JDDialogFactory.getInstance().createJdDialogWithStyle8(this.activity, string, this.usualInvoiceRule, string2);
            // Touching outside the dialog also dismisses it, not only the button.
            createJdDialogWithStyle8.setCanceledOnTouchOutside(true);
            createJdDialogWithStyle8.show();
        }
    }
}
