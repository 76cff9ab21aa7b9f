/*
 * Forwards a click from another view to the cart fragment's select-all button by simulating a
 * click on it, so both views run the same handler.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class BottomButtonClickListener implements View.OnClickListener
{
    final JDShoppingCartFragment fragment;

    BottomButtonClickListener(JDShoppingCartFragment jdShoppingCartFragment) {
        fragment = jdShoppingCartFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectAllButton.performClick();
    }
}
