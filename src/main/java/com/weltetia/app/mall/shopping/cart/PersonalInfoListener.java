/*
 * Finishes a cart share after a user-info lookup. On success it passes the petName held by
 * PersonalInfoManager to CartStatistics.shareCart; on error it shares with an empty name. The
 * share happens either way, with the activity, pin, source and fragment passed through unchanged.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.app.mall.shopping.CartStatistics;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;

final class PersonalInfoListener implements PersonalInfoManager.PersonalInfoRequestListener {
    final ShopCartInteractor interactor;
    final BaseActivity       activity;
    final String             pin;
    final String             source;
    final JDShoppingCartFragment cartFragment;

    PersonalInfoListener(ShopCartInteractor interactor, BaseActivity baseActivity, String pin, String source,
                         JDShoppingCartFragment jDShoppingCartFragment) {
        this.interactor = interactor;
        this.activity = baseActivity;
        this.pin = pin;
        this.source = source;
        this.cartFragment = jDShoppingCartFragment;
    }

    @Override
    public final void onEnd() {
        // The name is read from the manager's singleton after the lookup ends, not from any
        // callback argument.
        String petName = PersonalInfoManager.getInstance().getUserInfoSns().petName;
        if (Log.D) {
            Log.d("ShopCartInteractor", " queryUserInfo ---> petName : " + petName);
        }
        CartStatistics.shareCart(activity, pin, petName, source, cartFragment);
    }

    @Override
    public final void onError() {
        // A failed lookup still shares, using an empty string in place of the name.
        CartStatistics.shareCart(activity, pin, "", source, cartFragment);
    }
}
