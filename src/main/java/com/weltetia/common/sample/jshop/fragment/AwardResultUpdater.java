/*
 * Stores a prize response on the fragment for the owning listener's type, then refreshes the
 * views. Type 1 fills the special prize lists and type 0 fills the coupon lists. Each type parses
 * the same "result" array twice with two filter codes (1 and 2, or 3 and 4) into an active list
 * and an expired list.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.Entity.PrizeEntity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AwardResultUpdater implements Runnable {
    final AwardTypeListener owner;
    final JSONObjectProxy jsonObjectProxy;
    AwardResultUpdater(AwardTypeListener owner, JSONObjectProxy jsonObjectProxy) {
        this.owner = owner;
        this.jsonObjectProxy = jsonObjectProxy;
    }

    @Override
    public final void run() {
        // Any type other than 1 or 0 leaves the fragment unchanged.
        if (owner.type == 1) {
            // The loaded flag and both lists are assigned before updateUsedViews and the refresh
            // calls, so those calls run after the fragment already holds the new data.
            owner.fragment.specialLoaded = true;
            owner.fragment.specialPrizes = PrizeEntity.parsePrizes(jsonObjectProxy.optJSONArray("result"), 1);
            owner.fragment.expiredSpecialPrizes = PrizeEntity.parsePrizes(jsonObjectProxy.optJSONArray("result"), 2);
            owner.fragment.updateUsedViews();
            JShopMyAwardFragment.access$6600(owner.fragment, owner.fragment.specialPrizes, true);
            JShopMyAwardFragment.refreshSpecialView(owner.fragment);
        } else if (owner.type == 0) {
            owner.fragment.couponLoaded = true;
            owner.fragment.coupons = PrizeEntity.parsePrizes(jsonObjectProxy.optJSONArray("result"), 3);
            owner.fragment.expiredCoupons = PrizeEntity.parsePrizes(jsonObjectProxy.optJSONArray("result"), 4);
            owner.fragment.updateUsedViews();
            JShopMyAwardFragment.access$6600(owner.fragment, owner.fragment.coupons, true);
            JShopMyAwardFragment.refreshCouponView(owner.fragment);
        }
    }
}
