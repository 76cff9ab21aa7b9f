package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.common.entity.InvoiceBaseInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.app.mall.settlement.address.SettlementUtils;

import java.util.Iterator;
import java.util.Map;
import android.view.View;

/**
 * Refreshes the invoice type buttons, the book separator line and the type notice from state
 * already stored on the activity.
 */
final class RefreshContentRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshContentRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (this.activity.invoiceTypeMap != null && this.activity.invoiceTypeMap.size() > 0) {
                for (Map.Entry<String, Object> entry : this.activity.invoiceTypeMap.entrySet()) {
                    // Only keys 1, 2 and 3 bind a button: 2 drives invoiceType3Button and 3 drives
                    // invoiceType2Button. Other keys are skipped.
                    switch (SettlementUtils.parseIntOrMinusOne(entry.getKey())) {
                        case 1:
                            this.activity.bindUsualInvoiceButton(this.activity.invoiceType1Button, entry);
                            break;
                        case 2:
                            this.activity.bindUsualInvoiceButton(this.activity.invoiceType3Button, entry);
                            break;
                        case 3:
                            this.activity.bindUsualInvoiceButton(this.activity.invoiceType2Button, entry);
                            break;
                    }
                }
                // A selected type of -1 means nothing is selected, so type 1 becomes the default.
                this.activity.invoiceTypeId = this.activity.invoiceInfo.getSelectedInvoiceType().intValue() == -1 ? 1 : this.activity.invoiceInfo.getSelectedInvoiceType().intValue();
            }
            if (this.activity.bookLayoutLine != null) {
                // The separator shows only when the order has both book and common SKUs.
                if (this.activity.hasBookSku && this.activity.hasCommonSku) {
                    this.activity.bookLayoutLine.setVisibility(View.VISIBLE);
                } else {
                    this.activity.bookLayoutLine.setVisibility(View.GONE);
                }
            }
            if (this.activity.solidCard && this.activity.invoiceNoticeMessages != null && !this.activity.invoiceNoticeMessages.isEmpty()) {
                String noticeMessage = "";
                Iterator<InvoiceBaseInfo> it = this.activity.invoiceNoticeMessages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    InvoiceBaseInfo info = it.next();
                    // The first non-null notice with id 4 wins. If there is none, the notice text
                    // is hidden.
                    if (info != null && info.id == 4) {
                        noticeMessage = info.noticeMessage;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(noticeMessage)) {
                    this.activity.invoiceTypeNotice.setText(noticeMessage);
                    this.activity.invoiceTypeNotice.setVisibility(View.VISIBLE);
                } else {
                    this.activity.invoiceTypeNotice.setVisibility(View.GONE);
                }
            }
            // The paper and electronic title options are bound after the type buttons.
            this.activity.post(new InvoiceTitleBinder(this.activity));
            this.activity.post(new InvoiceTitleRefresher(this.activity));
        } catch (Exception e) {
            if (Log.D) {
                Log.d(this.activity.TAG, e.getMessage());
            }
        }
    }
}
