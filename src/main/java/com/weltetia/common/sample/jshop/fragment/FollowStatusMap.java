/*
 * HashMap keyed by Integer whose remove first sends a ShopCheckIn_CancelFollowShop tracking event
 * with the fragment's shopId. The event fires when key 0 holds the follow-this-shop prompt text,
 * whatever key is being removed.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;

class FollowStatusMap extends HashMap<Integer, Object> {
    final JShopSignFragment signFragment;

    FollowStatusMap(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public Object remove(Object key) {
        if (containsKey(0) && "关注此店铺，方便明天签到".equals(get(0))) {
            JDMtaUtils.sendCommonData(signFragment.thisActivity, "ShopCheckIn_CancelFollowShop", "",
                    "", "", signFragment.shopId, "JshopTopicWareActivity", "", "ShopCheckIn_ShopCheckInMain", signFragment.shopId);
        }
        return super.remove(key);
    }
}
