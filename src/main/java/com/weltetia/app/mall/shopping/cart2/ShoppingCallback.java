/*
 * Receives row callbacks from the cart list and turns them into presenter and view updates: it
 * clears the edit flag, refreshes the list and syncs the select-all box. For cart actions it
 * either goes straight to the presenter or, when the user is logged out, saves the pending action
 * in ShopCartState extras and opens login.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.app.mall.shopping.CartSkuItemView;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

final class ShoppingCallback implements CartSkuItemView.CartItemListener {

    final ShopCartPresenter presenter;

    ShoppingCallback(ShopCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSkuChangeDone(boolean flag) {
        // The flag argument is ignored, so every finished SKU change leaves edit mode.
        presenter.editStatus = false;
    }

    @Override
    public final void onShoppingUpdate() {
        // The list is refreshed before the select-all box is set, so the checkbox matches the data
        // the list now shows.
        presenter.cartView.refreshList(null, presenter.cartAdapter, true);
        if (Log.D) {
            Log.d("ShopCartPresenter", " onShoppingUpdate -->> adapter ："
                    + presenter.cartAdapter);
        }
        // Select-all is ticked only when the adapter and its response info both exist and
        // ShopCartState reports all shops selected; otherwise it is cleared.
        if (presenter.cartAdapter != null
                && presenter.cartAdapter.getCartResponseInfo() != null) {
            if (ShopCartState.getInstance().selectAllShops(
                    presenter.cartAdapter.getCartResponseInfo().getCartResponseShops())) {
                presenter.cartView.setAllChecked(true);
            } else {
                presenter.cartView.setAllChecked(false);
            }
        } else {
            presenter.cartView.setAllChecked(false);
        }
    }

    @Override
    public final void onCartAction(CartPackSummary suit, CartSkuSummary sku, CartPromotion promotionTag) {
        if (LoginUserBase.hasLogin()) {
            // When logged in, the action goes straight to the presenter's JBeans balance query.
            presenter.queryJBeansBalance(suit, sku, promotionTag);
        } else {
            // Keep the pending operation so it can be resumed after login
            if (suit != null) {
                // Copies of the suit and sku are stored. The suit copy keeps pack id, count and
                // sType, and the sku copy keeps only id and count. The promotion tag is stored as
                // passed.
                ShopCartState.getInstance().getExtras().put("suit",
                        new CartPackSummary(suit.getPackId(), suit.getNum(), suit.getsType()));
            }
            ShopCartState.getInstance().getExtras().put("sku",
                    new CartSkuSummary(sku.getSkuId(), sku.getNum()));
            ShopCartState.getInstance().getExtras().put(
                    "promotion", promotionTag);

            CommonUtil.forwardLogin(presenter.baseActivity);
        }
    }
}
