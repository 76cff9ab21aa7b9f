/*
 * Hides the cut-price toast by calling updateCutPriceToast with GONE and -1, the same call
 * ScrollToTopClickListener makes.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class HideTipClickListener
        implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    HideTipClickListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onClick(View v) {
        fragment.updateCutPriceToast(View.GONE, -1);
    }
}
