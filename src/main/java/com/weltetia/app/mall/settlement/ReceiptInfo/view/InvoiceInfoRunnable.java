package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.common.entity.InvoiceInfoNew;

class InvoiceInfoRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final InvoiceInfoNew invoiceInfo;

    InvoiceInfoRunnable(final ReceiptInfoEditNewActivity activity,InvoiceInfoNew iin){
        this.activity=activity;
        this.invoiceInfo=iin;
    }

  public void run() {
    // invoiceInfo must be non-null, because its own function id is read here.
    this.activity.showNoticeView(invoiceInfo, invoiceInfo.getFunctionId());
  }
}
