/*
 * On click, clears the email input box by setting the activity's email field to empty text.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 清空email
 */
class ClearEmailClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ClearEmailClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emailEdit.setText("");
    }
}
