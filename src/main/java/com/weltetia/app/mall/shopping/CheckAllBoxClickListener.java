/*
 * Reacts to the cart's select-all checkbox. Checking it marks each shop of the current cart
 * response as selected in the shared ShopCartState singleton. Unchecking it empties the selected
 * packs and SKUs there. Both cases report the new state to statistics and then have the fragment
 * redraw the cart through showCart with the presenter's adapter.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.common.entity.cart.CartResponseShop;

import java.util.ArrayList;
import java.util.Iterator;

final class CheckAllBoxClickListener implements View.OnClickListener
{

    final JDShoppingCartFragment fragment;

    CheckAllBoxClickListener(JDShoppingCartFragment F) {
        fragment = F;
    }

    @Override
    public final void onClick(View view) {
        if(view instanceof CheckBox) {
            CheckBox checkbox = (CheckBox)view;
            // The value is "1" when the box is now checked and "0" otherwise. CheckBox has already
            // toggled itself before onClick runs, so isChecked gives the new state.
            CartStatistics.sendMta(((JDShoppingCartFragment) (fragment)).thisActivity, "Shopcart_CheckAll", checkbox.isChecked() ? "1" : "0", fragment, "");
            if(checkbox.isChecked()) {
                // Checking only takes effect when the adapter and its cart response exist;
                // otherwise nothing is selected or redrawn.
                if(((ShopCartPresenter)fragment.getPresenter()).getCartAdapter() != null && ((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().getCartResponse() != null) {
                    ShopCartState shopcartstate = ShopCartState.getInstance();
                    ArrayList arraylist = ((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().getCartResponse().getCartResponseShops();
                    // A missing or empty shop list selects nothing, but the cart is still redrawn
                    // below.
                    if(arraylist != null && arraylist.size() != 0) {
                        CartResponseShop cartresponseshop;
                        // selectShop sits in the loop's update clause, so it runs after each shop
                        // has been read in the body.
                        for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); shopcartstate.selectShop(cartresponseshop))
                            cartresponseshop = (CartResponseShop)iterator.next();

                    }
                    // Redrawing after the selection change lets the rows pick up the new state
                    // from ShopCartState.
                    fragment.showCart(null,((ShopCartPresenter)fragment.getPresenter()).getCartAdapter(), true);
                }
            } else {
                // Unchecking needs no cart data: it empties both selection sets in the singleton
                // and then redraws.
                ShopCartState shopcartstate1 = ShopCartState.getInstance();
                shopcartstate1.getSelectedPacks().clear();
                shopcartstate1.getSelectedSkus().clear();
                fragment.showCart(null,((ShopCartPresenter)fragment.getPresenter()).getCartAdapter(), true);
            }
        }
    }
}
