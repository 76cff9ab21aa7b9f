/*
 * Forwards each click it receives to the fragment's selectAllButtonEdit through performClick, so
 * both views trigger the same handler.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class ClickForwarder implements View.OnClickListener
{
    final JDShoppingCartFragment fragment;

    ClickForwarder(JDShoppingCartFragment jdShoppingFragment)
    {
        fragment = jdShoppingFragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.selectAllButtonEdit.performClick();
    }
}
