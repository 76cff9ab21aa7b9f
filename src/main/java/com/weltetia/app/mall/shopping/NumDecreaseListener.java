/*
 * Handles taps on the quantity reduce button that SingleSkuView.bindNumControls attaches, using
 * the text view, both buttons and the min and max limits captured when the row was bound.
 * Read-only rows go to addOrReduceByOne, others to updateQuantity; both get a null, the view's
 * sku, 1 and 101, where the increase listener passes 100.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class NumDecreaseListener implements View.OnClickListener {
    final SingleSkuView singleSkuView;
    final TextView numText;
    final ImageButton addButton;
    final ImageButton reduceButton;
    final int minNum;
    final int maxNum;

    NumDecreaseListener(SingleSkuView singleSkuView, TextView numText, ImageButton addButton, ImageButton reduceButton, int minNum, int maxNum) {
        this.singleSkuView = singleSkuView;
        this.numText = numText;
        this.addButton = addButton;
        this.reduceButton = reduceButton;
        this.minNum = minNum;
        this.maxNum = maxNum;
    }

    @Override
    public void onClick(View v) {
        // A tap that isClickTooFrequent(500) flags is dropped before either path runs.
        if (!singleSkuView.isClickTooFrequent(500)) {
            if (singleSkuView.readOnly) {
                singleSkuView.addOrReduceByOne(numText, addButton, reduceButton, minNum, maxNum, null, singleSkuView.sku, 1, 101);
            } else {
                singleSkuView.updateQuantity(numText, addButton, reduceButton, minNum, maxNum, null, singleSkuView.sku, 1, 101);
            }
        }
    }
}
