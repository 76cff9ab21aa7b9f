/*
 * Starts settlement from the checkout button once three guards pass in order: repeated taps are
 * dropped, an empty selection shows a toast, and a logged-out user is sent to login. Only then is
 * the cart's product type handed to the fragment's settle handler and shops preloaded.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

class CheckoutClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    CheckoutClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isRepeatClick()) {
            return;
        }

        if (Log.D) {
            Log.d("JDShoppingCartFragment", " -->> isExisSelectItem : " + fragment.getPresenter().getCartData().hasSelectedItem());
        }
        // An empty selection stops here, before the login check.
        if (!fragment.getPresenter().getCartData().hasSelectedItem()) {
            fragment.showToastRes(R.string.cart_not_select_product);
            return;
        }

        if (!LoginUserBase.hasLogin()) {
            CommonUtil.forwardLogin(fragment.thisActivity);
            return;
        }

        // The product type is passed unchanged to handleSettleAction.
        int productType = fragment.getPresenter().getCartData().getProductType();
        if (Log.D) {
            Log.d("JDShoppingCartFragment", "hasAuthorized  -->> productType ： " + productType);
        }

        fragment.handleSettleAction(productType);
        // Runs only after handleSettleAction returns.
        fragment.preloadShops();
    }
}
