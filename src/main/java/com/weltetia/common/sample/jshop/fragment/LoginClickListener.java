/*
 * Handles a click on the login prompt of JShopDynamicFragment: it first reports a tracking event,
 * then passes a ResetDynamicRunnable built around this listener to LoginUser's
 * executeLoginRunnable.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LoginClickListener implements View.OnClickListener {
    final JShopDynamicFragment fragment;

    LoginClickListener(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The page parameter joins source and mFrom with an underscore, so shop and home give
        // shop_home.
        JDMtaUtils.sendCommonData(this.fragment.mActivity, "ShopDynamicState_Login", "", "", this.fragment.mActivity, this.fragment.source + "_" + this.fragment.mFrom, "", "", "ShopDynamicState_Main", "");
        LoginUser.getInstance().executeLoginRunnable(this.fragment.mActivity, new ResetDynamicRunnable(this));
    }
}
