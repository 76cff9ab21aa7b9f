/*
 * Checks the field's text against 1 through price; if it passes, the dialog closes and the text
 * goes to the callback's onInput, otherwise a toast shows the range and the dialog stays open.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import com.weltetia.common.phonecharge.charge.presenter.CustomInputCallback;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 确定 in the custom amount dialog: an amount from 1 yuan to the most allowed goes to the caller.
 */
final class SecondFilterThreeItemThirdClick implements View.OnClickListener {
    final ChargeActivity activity;
    final JDDialog dialog;
    final CustomInputCallback callback;
    final EditText editText;
    /**
     * The upper bound in yuan, inclusive; it also fills in the toast text.
     */
    final int price;

    SecondFilterThreeItemThirdClick(ChargeActivity activity, JDDialog dialog, CustomInputCallback callback, EditText editText, int price) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.editText = editText;
        this.price = price;
    }

    public void onClick(View view) {
        String amount = editText.getText().toString();
        // Example with price 500: empty text, "0" or "501" each show the toast, while "500"
        // passes.
        if (TextUtils.isEmpty(amount) || Integer.parseInt(amount) < 1 || Integer.parseInt(amount) > price) {
            ToastUtils.shortToast("请输入1-" + price + "元的金额");
            return;
        }
        dialog.dismiss();
        // The callback gets the raw string, not the parsed number.
        callback.onInput(amount);
    }
}
