/*
 * Relays actions from cart row views to the presenter and its view. refreshItem redraws the cart
 * from presenter.cartData, then sets the select-all box from ShopCartState.isAllShopsSelected, a
 * check that can itself regroup the selection. onCartChanged passes the change to
 * presenter.queryJBeansBalance when a user is logged in. Otherwise it parks copies of the suit,
 * sku and promotion in ShopCartState extras and forwards to login.
 */
package com.weltetia.app.mall.shopping.presenter;

import com.weltetia.app.mall.shopping.CartItemBase;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

class ShopCartUpdateListener implements CartItemBase.CartActionListener {
    final ShopCartPresenter presenter;

    ShopCartUpdateListener(ShopCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setItemEnabled(boolean isEnabled) {
        // The row's enable flag becomes the presenter's edit status, which the adapter copies into
        // readOnly on the next bind.
        presenter.isEditStatus = isEnabled;
    }

    @Override
    public void refreshItem(int action) {
        presenter.cartView.refreshCart(null, presenter.cartData,true);
        if (Log.D) {
            Log.d("ShopCartPresenter", " onShoppingUpdate -->> adapter \uff1a" + presenter.cartData);
        }
        // Select-all stays false when there is no cart data or response info.
        if (presenter.cartData != null && presenter.cartData.getCartResponseInfo() != null && ShopCartState.getInstance().isAllShopsSelected(presenter.cartData.getCartResponseInfo().getCartResponseShops())) {
            presenter.cartView.setSelectAllState(true);
        } else {
            presenter.cartView.setSelectAllState(false);
        }
    }

    @Override
    public void onCartChanged(CartPackSummary packSummary, CartSkuSummary summary, CartPromotion promotion) {
        if (LoginUserBase.hasLogin()) {
            presenter.queryJBeansBalance(packSummary, summary, promotion);

        } else {
            if (packSummary != null) {
                // The copies hold only id, num and, for the suit, sType. summary must be non-null
                // here, because its id is read unconditionally. A null packSummary simply stores
                // no "suit" entry.
                ShopCartState.getInstance().getExtras().put("suit", new CartPackSummary(packSummary.getPackId(), packSummary.getNum(), packSummary.getsType()));
            }
            ShopCartState.getInstance().getExtras().put("sku", new CartSkuSummary(summary.getSkuId(), summary.getNum()));
            ShopCartState.getInstance().getExtras().put("promotion", promotion);
            CommonUtil.forwardLogin(presenter.baseActivity);
        }

    }

    @Override
    public void setAllSelected(boolean isChecked) {
        presenter.cartView.setAllSelected(isChecked);
    }

}
