/*
 * Click handler that hides the cut-price toast by passing visibility 8 (View.GONE) and -1 to the
 * fragment's updateCutPriceToast.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class HideViewListener
    implements android.view.View.OnClickListener
{

    HideViewListener(JDShoppingCartFragment jdShoppingCartFragment)
    {
        fragment = jdShoppingCartFragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.updateCutPriceToast(8, -1);
    }

    final JDShoppingCartFragment fragment;
}
