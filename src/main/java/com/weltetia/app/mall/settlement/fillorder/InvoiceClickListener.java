/*
 * Keeps the InvoiceView2 it serves and, on each tap, calls onBundleCancel on that view's
 * getCallbackOrDefault result, passing null as the second argument.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

// 发票一行：交给结算页打开发票编辑（事件 19）
class InvoiceClickListener implements View.OnClickListener {

    final InvoiceView2 part;

    InvoiceClickListener(InvoiceView2 part) {
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        part.getCallbackOrDefault().onBundleCancel(19, null);
    }
}
