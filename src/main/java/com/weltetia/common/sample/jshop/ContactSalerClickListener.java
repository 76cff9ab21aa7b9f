/*
 * Handles the contact-seller button: it disables the button, closes the submenu, reports the
 * click, then runs the chat launch through LoginUser and schedules the bottom IM view to be
 * enabled again a second later.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ContactSalerClickListener implements View.OnClickListener {
    ContactSalerClickListener(JshopMainShopActivity a) { activity = a; }
    /**
     * Package-private so the runnables built from this listener can reach the activity.
     */
    final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        // Disabling stops repeated taps until EnableImButtonRunnable runs 1000 ms later from the
        // view's message queue.
        v.setEnabled(false);
        activity.hideSubmenu();

        final String sourceItem = TagFormatter.format(activity.shopId, "menu", null, 2);

        JDMtaUtils.sendCommonData(activity, "Shopid_ContactSaler", sourceItem, "", activity, 
                activity.shopSession.generateJDMtaPageParam(),
                "", "", "Shop_ShopMain", activity.shopId);

        LoginUser.getInstance().executeLoginRunnable(activity, new OpenDongDongRunnable(this));
        v.postDelayed(new EnableImButtonRunnable(this), 1000);
    }
}
