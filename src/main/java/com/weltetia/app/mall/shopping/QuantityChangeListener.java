/*
 * Receives the number picked in EditProductCountDialog for one sku row, clamps it, updates the
 * row's text and add and reduce buttons, then records or submits the new quantity.
 * SingleSkuView.bindNumControls builds it with the row's maximum and hands it to the
 * EditOnTouchListener on the number field.
 */
package com.weltetia.app.mall.shopping;

import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog.CountChangeListener;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

class QuantityChangeListener implements CountChangeListener {
    final SingleSkuView singleSkuView;
    final int maxNum;
    final TextView numText;
    final ImageButton addButton;
    final ImageButton reduceButton;

    QuantityChangeListener(SingleSkuView singleSkuView, int maxNum, TextView numText, ImageButton addButton, ImageButton reduceButton) {
        this.singleSkuView = singleSkuView;
        this.maxNum = maxNum;
        this.numText = numText;
        this.addButton = addButton;
        this.reduceButton = reduceButton;
    }

    @Override
    public void onNumSelected(int number) {

        int num = number;
        if (Log.D) {
            Log.d("SingleSkuView", " -->> newNum : " + num);
            Log.d("SingleSkuView", " -->> getMaxNum() : " + maxNum);
        }
        // The maximum is tested first, e.g. maxNum 5 and 7 gives 5 with add off and reduce on,
        // while maxNum 1 gives 1 with both off.
        if (num >= maxNum) {
            num = maxNum;
            numText.setText(String.valueOf(num));
            if (maxNum <= 1) {
                singleSkuView.setButtonsEnabled(addButton, reduceButton,
                        false, false);

            } else {
                singleSkuView
                        .setButtonsEnabled(addButton, reduceButton, false, true);

            }
        } else if (num <= 1) {
            // Below the maximum, values of 1 or less become 1, e.g. 0 with maxNum 5 gives 1 with
            // add on and reduce off; this floor is fixed at 1.
            num = 1;
            numText.setText(String.valueOf(num));
            singleSkuView
                    .setButtonsEnabled(addButton, reduceButton, true, false);

        } else {
            numText.setText(String.valueOf(num));
            singleSkuView.setButtonsEnabled(addButton, reduceButton, true, true);

        }
        // Read-only rows only store the number through updateEditedProductNum; other rows send a
        // one-entry CartSkuSummary list, and with no cartOperator the text and buttons change but
        // nothing is sent.
        if (singleSkuView.readOnly) {
            singleSkuView.updateEditedProductNum(null, singleSkuView.sku, 1, num);
        } else {
            ArrayList<CartSkuSummary> carts = new ArrayList<CartSkuSummary>();
            carts.add(new CartSkuSummary(singleSkuView.sku.getSkuId(), num));
            if (singleSkuView.cartOperator != null) {
                singleSkuView.cartOperator.editProductOrPackList(singleSkuView.context, carts, null, true, singleSkuView.getContainer());
            }
        }
    }

    @Override
    public void onError() {

    }
}
