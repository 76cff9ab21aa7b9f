/*
 * Tracks the category pager. On each selection it saves the previous category name and position,
 * records the new ones on the fragment, and may report a GoodShop_HslidetoNext event. Whether the
 * event is sent depends on the fragment's pageSwitchMode and paused fields.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class GoodShopPageChangeListener implements ViewPager.OnPageChangeListener {

    final JShopGoodShopFragment fragment;

    GoodShopPageChangeListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The previous name goes into pendingCid and the previous position into scrollState before
        // the new selection overwrites them.
        fragment.pendingCid = fragment.selectedCid;
        fragment.scrollState = fragment.scrollPosition;
        if (fragment.shopCategories != null && fragment.shopCategories.size() > 0) {
            // An out-of-range position or an empty category list leaves the selection fields
            // unchanged.
            if (arg0 >= 0 && arg0 < fragment.shopCategories.size()) {
                fragment.scrollPosition = arg0;
                fragment.selectedCid = fragment.shopCategories.get(arg0).name;
                fragment.initCid = fragment.shopCategories.get(arg0).cid;
            }
        }
        if (fragment.scrollPosition > fragment.scrollState) {

        }
        if (fragment.scrollPosition < fragment.scrollState) {

        }
        // A report is sent when pageSwitchMode is 1 or paused is false. Because
        // GoodShopTabClickListener sets the mode to 0, once paused is true a selection made by a
        // tab click is not reported here.
        if (fragment.pageSwitchMode == 1 || !fragment.paused) {
            fragment.paused = true;
            // An empty or null initCid ends up as the text "null" in the event.
            if (TextUtils.isEmpty(fragment.initCid)) {
                fragment.initCid = null;
            }
            // The payload joins the old name, old cid, new name, new cid, old position and shopId
            // with underscores. For example, moving from A (cid 11) at position 0 to B (cid 22)
            // gives A_11_B_22_0_ followed by the shopId.
            String cid = fragment.shopCategories.get(fragment.scrollState).cid;
            fragment.pendingCid = fragment.shopCategories.get(fragment.scrollState).name;
            String enterName = TextUtils.isEmpty(cid) ? "null" : cid;
            if (TextUtils.isEmpty(fragment.initCid)) {
                fragment.initCid = "null";
            }
            JDMtaUtils.sendCommonData(fragment.activity, "GoodShop_HslidetoNext",
                    "" + fragment.pendingCid + "_" + enterName + "_" + fragment.selectedCid + "_"
                            + fragment.initCid + "_" + fragment.scrollState + "_" + fragment.shopId,
                    "", fragment.activity, "", "", "", "Shop_ShopStreet", "");
        }
        // Resetting the mode to 1 makes the next selection count as a swipe unless a tab click
        // sets it to 0 again.
        fragment.pageSwitchMode = 1;
    }

}
