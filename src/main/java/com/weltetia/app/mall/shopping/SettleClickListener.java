/*
 * Settle-button handler. It does nothing on a repeat click or when no adapter exists, and asks the
 * user to select items when none are checked. A logged-out user is routed to login. Otherwise it
 * either opens checkout directly or, for mixed product kinds, opens a settlement dialog with
 * per-kind counts.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

final class SettleClickListener
    implements android.view.View.OnClickListener
{

    SettleClickListener(JDShoppingCartFragment jdShoppingCartFragment)
    {
        fragment = jdShoppingCartFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Nothing happens when isRepeatClick returns true or the presenter has no cart adapter
        // yet.
        if(!fragment.isRepeatClick() && fragment.getPresenter().getCartAdapter() != null)
        {
            CartRecycleAdapter adapter = fragment.getPresenter().getCartAdapter();
            if(Log.D)
                Log.d("JDShoppingCartFragment", (new StringBuilder(" -->> isExisSelectItem : ")).append(adapter.hasCheckedItem()).toString());
            // With nothing checked, only a toast is shown; login and checkout are not reached.
            if(!adapter.hasCheckedItem())
                fragment.showToastRes(R.string.cart_not_select_product);
            else
            if(!LoginUserBase.hasLogin())
                LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, new Runnable() {
                    public void run() {
                        fragment.handleCartAction(20);
                    }
                });
            else
            {
                // getCartSelectionState gives the code for the kinds of goods checked; only the
                // four mixed codes below lead to the dialog.
                int productType = adapter.getCartSelectionState();
                if(Log.D)
                    Log.d("JDShoppingCartFragment", (new StringBuilder("hasAuthorized  -->> productType \uFF1A ")).append(productType).toString());
                // One kind of goods settles at once; mixed kinds (30, 60, 70, 80) choose one kind
                // in the settlement dialog.
                if(productType == 30 || productType == 60 || productType == 70 || productType == 80)
                {
                    // The first four counts from countCheckedTypes are passed to the dialog in
                    // order, with the selection code.
                    int[] counts = fragment.getPresenter().countCheckedTypes();
                    fragment.showSettlementDialog(productType, counts[0], counts[1], counts[2], counts[3]);
                }
                else
                    fragment.goAccount(false, 0);
            }
        }
    }

    final JDShoppingCartFragment fragment;
}
