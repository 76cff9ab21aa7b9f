/*
 * On click, empties the activity's title input box, titleEdit, by setting its text to an empty
 * string.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 点击清除按钮清空抬头输入框内容
 */
class ClearPhoneClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ClearPhoneClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleEdit.setText("");
    }
}
