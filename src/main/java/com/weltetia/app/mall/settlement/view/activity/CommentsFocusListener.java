/*
 * When the comment field gains focus, it logs a click event with the order type. If the field
 * already holds text, it also shows the clear button.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class CommentsFocusListener implements View.OnFocusChangeListener {
    final NewFillOrderActivity activity;
    
    CommentsFocusListener(NewFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.onClickEventWithPageId("Neworder_Comments", "", activity.getOrderType(),
                    "SettleAccounts_OrderNew");
            // A null text counts as length 0, so the clear button is left as it is.
            int count = activity.markEditText.getText()!=null?activity.markEditText.getText().length():0;
            if(count>0){
                activity.setClearButtonVisibility(0);
            }
        }
    }
}
