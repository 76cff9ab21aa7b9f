/*
 * Confirm button of the unfollow dialog: it starts the unfollow request for the shop, reports a
 * delete event with the shop id, and dismisses the dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class UnfollowClickListener implements View.OnClickListener {
    final JShopMyFragment fragment;
    final JshopShopInfo item;
    final JDDialog val$dialog;
    UnfollowClickListener(JShopMyFragment fragment, JshopShopInfo item, JDDialog dialog) {
        this.fragment = fragment;
        this.item = item;
        val$dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JShopMyFragment.unfollowShop(fragment, fragment.activity, item);
        JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_DeleteShop", "", "", JShopMyFragment.class, "", JShopMyFragment.class.getName(), "", "MyFollow_Main", String.valueOf(item.shopId));
        val$dialog.dismiss();
    }
}
