/*
 * Row-selection handler that styles the picked radio button, then passes the row index and an
 * estimated offset to updateTitleVisibility.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.widget.RadioButton;

import com.weltetia.jdsdk.utils.DPIUtil;

final class RadioRowSelectListener implements RadioButtonRowContainer.ReceiptInfoListener {
    final ReceiptInfoEditNewActivity activity;

    RadioRowSelectListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.app.mall.settlement.ReceiptInfo.view.RadioButtonRowContainer.ReceiptInfoListener
    public final void onRowSelected(int which, RadioButton btnView, int index) {
        if (btnView != null) {
            // The offset is 120dp plus one button height per row index. With density 2, a button
            // height of 100 and index 3, it is 240 + 300 = 540.
            int height = ((int) (DPIUtil.getDensity() * 120.0f)) + (btnView.getHeight() * index);
            this.activity.styleInvoiceButton(btnView);
            this.activity.updateTitleVisibility(index, height);
        }
    }
}
