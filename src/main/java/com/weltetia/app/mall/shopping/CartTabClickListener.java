/*
 * Forwards a tap to the fragment's select-all edit button by performClick, so both views run the
 * same handler.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class CartTabClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    CartTabClickListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onClick(View view) {
        fragment.selectAllButtonEdit.performClick();
    }
}
