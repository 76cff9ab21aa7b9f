package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

/**
 * Handles the settle button. It is ignored while an operation is running.
 */
final class SettleClickListener
    implements android.view.View.OnClickListener
{

    SettleClickListener(JDShoppingCartFragment jdshoppingcartfragment)
    {
        fragment = jdshoppingcartfragment;
    }

    @Override
    public final void onClick(View view)
    {
        if(!fragment.isOperating())
        {
            if(Log.D)
                Log.d("JDShoppingCartFragment", (new StringBuilder(" -->> isExisSelectItem : ")).append(((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().hasCheckedItem()).toString());
            // The empty-selection check comes before the login check, so a logged-out user with
            // nothing selected sees the toast, not the login screen.
            if(!((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().hasCheckedItem())
                fragment.showToast(R.string.cart_not_select_product);
            else
            if(!LoginUserBase.hasLogin())
                CommonUtil.forwardLogin(fragment.thisActivity);
            else
            {
                int productType = ((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().getSelectionCode();
                if(Log.D)
                    Log.d("JDShoppingCartFragment", (new StringBuilder("hasAuthorized  -->> productType \uFF1A ")).append(productType).toString());
                // The selection code from the adapter picks which authorization flow to start.
                fragment.startAuthorization(productType);
            }
        }
    }

    final JDShoppingCartFragment fragment;
}
