/*
 * Click handler for the login prompt in the shop list. It logs the click, then passes
 * NotifyRefreshRunnable to the login helper so the list redraws when that runnable runs.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopLoginClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;

    ShopLoginClickListener(ShopListAdapter shopListAdapter) {
        adapter = shopListAdapter;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_Login", "", "", adapter.activity, "", LoginActivity.class.toString(), "", "Shop_ShopStreet", "");
        LoginUser.getInstance().executeLoginRunnable(adapter.activity, new NotifyRefreshRunnable(this));
    }
}
