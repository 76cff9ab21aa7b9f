/*
 * Handles a tap on the shop's message button. It sends a tracking event, refreshes the personal
 * message data, and stores the current time as the last read time of the "message" notice. It then
 * opens the message center through a runnable passed to LoginUser.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GoodShopMessageClickListener implements View.OnClickListener {
    final JShopGoodShopActivity activity;

    GoodShopMessageClickListener(JShopGoodShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.sendCommonData(activity, "GoodShop_MessageCenter", "", "", activity, "", "", "", "Shop_ShopStreet", "");
        activity.requestPersonalMessage();
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), activity.getHttpGroupWithNPSGroup());
        // The runnable reaches the activity through this listener's field, and LoginUser decides
        // when it runs.
        LoginUser.getInstance().executeLoginRunnable(activity, new GoodShopMessageLoginRunnable(this));
    }
}
