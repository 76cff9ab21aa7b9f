/*
 * Click handler for the on-sale notice's next action. It logs a Shopcart_ProductOnSale_Next event,
 * then asks the fragment to refresh the cart list.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class NextPageListener
    implements android.view.View.OnClickListener
{

    NextPageListener(JDShoppingCartFragment jdshoppingcartfragment)
    {
        fragment = jdshoppingcartfragment;
    }

    @Override
    public final void onClick(View view)
    {
        ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_ProductOnSale_Next", "", fragment, "");
        fragment.refreshCartList();
    }

    final JDShoppingCartFragment fragment;
}
