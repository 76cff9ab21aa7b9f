/*
 * Focus handler for the remark box. On gaining focus it logs a comments event tagged with the
 * order type, and it shows the clear button if the box already has text. Losing focus does nothing
 * here.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;

class RemarkFocusListener implements View.OnFocusChangeListener {
    final RemarkView2 remarkView;

    RemarkFocusListener(RemarkView2 remarkView) {
        this.remarkView = remarkView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FillOrderMtaUtils.onClickEventWithPageId("Neworder_Comments", "", SettlementTextHelper.getOrderType(remarkView.currentOrder), "SettleAccounts_OrderNew");
            // A null Editable counts as length 0, so an empty box leaves the clear button as it
            // was.
            int remarkLength = remarkView.remarkEdit.getText() == null ? 0 : remarkView.remarkEdit.getText().length();
            if (remarkLength > 0) {
                remarkView.clearImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
