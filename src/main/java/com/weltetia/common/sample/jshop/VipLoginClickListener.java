/*
 * Login button handler on the member page. It sends the ShopVIPRules_Login event with the shop id,
 * then passes a LoginJumpRunnable to executeLoginRunnable.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 登录点击事件监听
 */
final class VipLoginClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    VipLoginClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.sendCommonData(activity, "ShopVIPRules_Login", "",
                "", activity, activity.mShopId, JshopMemberActivity.class.toString(),
                "", "Shop_VIPRules", activity.mShopId);

        // When it runs, LoginJumpRunnable calls initData on this same activity.
        LoginUser.getInstance().executeLoginRunnable(activity, new LoginJumpRunnable(this));
    }

}
