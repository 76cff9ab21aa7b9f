/*
 * Refreshes the invoice section of the receipt edit activity from state the activity already
 * holds. Each content map entry whose key parses to 1, 2 or 3 fills the normal, VAT or electronic
 * content layout, and the selected invoice type is then read from the config. It also shows or
 * hides the invoice notice view and, for solid cards, the notice text of the base info entry with
 * id 4. Any exception is caught and logged only in debug builds, so a failure partway leaves the
 * updates made before it in place.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.InvoiceBaseInfo;
import com.weltetia.corelib.utils.Log;

import java.util.Map;

class InvoiceInfoUpdater implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    InvoiceInfoUpdater(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (null != activity.invoiceContentMap && activity.invoiceContentMap.size() > 0) {
                for (Map.Entry entry : activity.invoiceContentMap.entrySet()) {
                    // Keys are cast to String, so a non-String key throws here and the catch below
                    // ends the whole refresh, skipping the notice steps too.
                    int key = SettlementTextHelper.parseIntOrDefault((String) entry.getKey());
                    switch (key) {
                        case 1:
                            activity.updateInvoiceContent(activity.normalInvoiceContentLayout, entry);
                            break;
                        case 2:
                            activity.updateInvoiceContent(activity.vatInvoiceContentLayout, entry);
                            break;
                        case 3:
                            activity.updateInvoiceContent(activity.electronicInvoiceContentLayout, entry);
                            break;
                        default:
                            break;
                    }
                }
                // A config value of -1 falls back to 1: -1 gives 1, while 2 stays 2. This runs
                // only when the map has entries, so an empty map leaves the previous type
                // unchanged.
                activity.selectedInvoiceType = (activity.invoiceConfig.getSelectedInvoiceType().intValue() == -1) ? 1 : activity.invoiceConfig.getSelectedInvoiceType().intValue();
            }

            if (null != activity.invoiceNoticeView) {
                // Both flags must be true to show the notice; either one false hides it.
                if (activity.hasInvoiceNotice && activity.invoiceNoticeEnabled) {
                    activity.invoiceNoticeView.setVisibility(View.VISIBLE);
                } else {
                    activity.invoiceNoticeView.setVisibility(View.GONE);
                }
            }
            if (activity.solidCard && activity.invoiceBaseInfoList != null && !activity.invoiceBaseInfoList.isEmpty()) {
                // Starting empty means the notice text is hidden when no entry has id 4.
                String noticeMessage = "";
                for (Object item : activity.invoiceBaseInfoList) {
                    InvoiceBaseInfo baseInfo = (InvoiceBaseInfo) item;
                    // Null items are skipped and the first entry with id 4 wins.
                    if (baseInfo != null && baseInfo.id == 4) {
                        noticeMessage = baseInfo.noticeMessage;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(noticeMessage)) {
                    activity.solidCardNoticeText.setText(noticeMessage);
                    activity.solidCardNoticeText.setVisibility(View.VISIBLE);
                } else {
                    activity.solidCardNoticeText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d(activity.TAG, e.getMessage());
            }
        }
    }
}
