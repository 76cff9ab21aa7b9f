/*
 * Handles the shop-entry tap on the member page. It hides the soft keyboard, sends a click event
 * through JDMtaUtils carrying the shop id, and then opens the shop home through the deep link
 * helper with a source tag.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopEnterClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    ShopEnterClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The three ids are read from the activity into locals, and later passed to the deep link
        // call.
        String shopId = activity.shopId;
        String vid = activity.vid;
        String venderId = activity.venderId;

        activity.hideSoftInput();
        JDMtaUtils.sendCommonData(activity, "ShopVIP_ShopEnter", "", "", activity,
                activity.shopId, JshopMemberActivity.class.toString(), "", "Shop_VIP", activity.shopId);
        DeepLinkJShopHomeHelper.gotoJShopHome(activity, shopId, vid, venderId, "home", new SourceEntity("goodShop", "店铺会员"));
    }
}
