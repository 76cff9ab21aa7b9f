/*
 * Parses the quantity typed into EditProductCountDialog, clamps it to maxNum and minNum, and
 * applies it through applyNumAndClose.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Click listener for the quantity input dialog.
 * Validates input, enforces min/max constraints, and applies the quantity.
 */
class QuantityConfirmListener implements View.OnClickListener {

    final EditProductCountDialog dialog;

    QuantityConfirmListener(EditProductCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int num;
        try {
            // Empty or non-numeric text calls the listener's onError, if a listener is set, and
            // leaves the dialog open.
            num = Integer.parseInt(dialog.numInput.getText().toString());
        } catch (NumberFormatException e) {
            if (dialog.listener != null) {
                dialog.listener.onError();
            }
            return;
        }
        // When minNum is not below maxNum, only the upper bound is enforced: with min 5, max 5 and
        // input 9, the value 5 is applied.
        if (dialog.minNum >= dialog.maxNum) {
            // Only enforce max
            if (num > dialog.maxNum) {
                num = dialog.maxNum;
            }
            dialog.applyNumAndClose(num);
        } else {
            // Enforce both max and min
            if (num > dialog.maxNum) {
                num = dialog.maxNum;
            }
            if (num < dialog.minNum) {
                num = dialog.minNum;
                // If the minimum is above 1, a toast is shown and the dialog stays open without
                // applying (min 3, input 1). If the minimum is 1, an input of 0 is raised to 1 and
                // applied.
                if (dialog.minNum > 1) {
                    ToastUtils.showToastY(dialog.context.getString(R.string.cart_product_num_more_than, dialog.minNum));
                } else {
                    dialog.applyNumAndClose(num);
                }
            } else {
                dialog.applyNumAndClose(num);
            }
        }
    }
}
