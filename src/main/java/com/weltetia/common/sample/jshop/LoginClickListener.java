/*
 * Handles the login button in the first row of the shop list. It sends a GoodShop_Login analytics
 * record, then passes a LoginRefreshRunnable to LoginUser.executeLoginRunnable so the list can be
 * redrawn.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LoginClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;

    LoginClickListener(ShopListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_Login", "", "", adapter.activity, "", LoginActivity.class.toString(), "", "Shop_ShopStreet", "");
        LoginUser.getInstance().executeLoginRunnable(adapter.activity, new LoginRefreshRunnable(this));
    }
}
