/*
 * Shows or hides the book invoice section of ReceiptInfoEditNewActivity and, when shown, picks
 * which supported content option to preselect. It reads the activity's hasBookSku flag, writes its
 * bookIndex, and passes the content map and that index to bookRadioContainer.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.common.entity.InvoiceContent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.app.mall.settlement.address.SettlementUtils;

import java.util.Iterator;
import java.util.Map;

final class InvoiceContentRefresher implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final InvoiceContent content;

    InvoiceContentRefresher(ReceiptInfoEditNewActivity activity, InvoiceContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Without a book SKU the section goes GONE (8) and the radio container is left untouched.
        if (!this.activity.hasBookSku) {
            this.activity.bookInvoiceLayout.setVisibility(8);
            return;
        }
        this.activity.bookInvoiceLayout.setVisibility(0);
        Map<String, Object> supportContent = this.content.getSupportContent();
        if (supportContent != null) {
            int selectContent = this.content.getSelectContent();
            Iterator<String> it = supportContent.keySet().iterator();
            boolean found = false;
            int i = 0;
            while (it.hasNext()) {
                String key = it.next().toString();
                Object value = supportContent.get(key);
                // bookIndex is the key's position in the map's iteration order, not the key
                // itself: keys 1, 3, 5 with selectContent 3 give index 1.
                if (SettlementUtils.parseIntOrMinusOne(key).intValue() == selectContent) {
                    this.activity.bookIndex = i;
                    found = true;
                    break;
                }
                i++;
                if (Log.D) {
                    Log.d(this.activity.TAG, "invoiceBookContent-->>" + key + "--" + value);
                }
            }
            // With no matching key the selected value itself becomes the index, and -1 becomes 0;
            // a null map leaves bookIndex as it was.
            if (!found) {
                this.activity.bookIndex = selectContent == -1 ? 0 : selectContent;
            }
        }
        this.activity.bookRadioContainer.loadContent(this.activity.mActivity, 1, supportContent, this.activity.bookIndex, false);
    }
}
