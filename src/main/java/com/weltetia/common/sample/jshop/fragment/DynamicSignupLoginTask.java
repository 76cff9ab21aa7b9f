/*
 * Runnable that DynamicTopicClickListener hands to the login helper. It reads that listener's shop
 * and item fields and opens the shop sign-up deep link with the shop and vender ids as strings,
 * the activity subtype and the follow state.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

final class DynamicSignupLoginTask implements Runnable {
    final DynamicTopicClickListener owner;
    
    DynamicSignupLoginTask(DynamicTopicClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        DeepLinkJShopHomeHelper.gotoJShopSignUp(owner.adapter.holder.fragment.mActivity, owner.shopInfo.shopId + "", owner.shopInfo.venderId + "", owner.shopInfo.shopName, owner.item.activitySubType, "", owner.shopInfo.isFollowed);
    }
}
