/*
 * Applies a prize-type response to the fragment. Type 1 fills the special and used-special lists,
 * and type 0 fills the coupon and used-coupon lists. Each pair is split out of the same result
 * array by PrizeItem.filterPrizes with codes 1 to 4. After marking the type loaded, it refreshes
 * the used buttons and shows the first list of the pair.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.Entity.PrizeItem;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class AwardTypeResponseRunnable implements Runnable {

    final AwardTypeRequestListener requestListener;

    final JSONObjectProxy jsonObject;

    AwardTypeResponseRunnable(AwardTypeRequestListener requestListener, JSONObjectProxy jsonObject) {
        this.requestListener = requestListener;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {

        // Any type other than 1 or 0 changes nothing.
        if (requestListener.type == 1) {
            requestListener.fragment.specialLoaded = true;
            requestListener.fragment.specialList = PrizeItem.filterPrizes(
                    jsonObject.optJSONArray("result"), 1);
            requestListener.fragment.usedSpecialList = PrizeItem.filterPrizes(
                    jsonObject.optJSONArray("result"), 2);
            requestListener.fragment.updateUsedButtons();
            requestListener.fragment.showPrizeList(requestListener.fragment.specialList, true);
            // The special branch chains on to coupons through loadCouponsIfEmpty, while the coupon
            // branch ends with checkEmptyAll.
            requestListener.fragment.loadCouponsIfEmpty();
        } else if (requestListener.type == 0) {
            requestListener.fragment.couponLoaded = true;
            requestListener.fragment.couponList = PrizeItem.filterPrizes(
                    jsonObject.optJSONArray("result"), 3);
            requestListener.fragment.usedCouponList = PrizeItem.filterPrizes(
                    jsonObject.optJSONArray("result"), 4);
            requestListener.fragment.updateUsedButtons();
            requestListener.fragment.showPrizeList(requestListener.fragment.couponList, true);
            requestListener.fragment.checkEmptyAll();
        }
    }
}
