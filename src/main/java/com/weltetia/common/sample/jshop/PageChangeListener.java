/*
 * Reacts to pager changes on the tab activity: it stores the selected index, sends a page view for
 * the fragment shown, and either calls access$7800 or logs a swipe event. It shares the isLoggedIn
 * flag with TabClickListener, which sets it on a tab tap so that the next selection is not logged
 * as a swipe.
 */
package com.weltetia.common.sample.jshop;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.weltetia.common.sample.jshop.fragment.JShopDynamicFragment;
import com.weltetia.common.sample.jshop.fragment.JShopHotFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final JshopDynaFragmentActivity activity;

    PageChangeListener(JshopDynaFragmentActivity jshopDynaFragmentActivity) {
        this.activity = jshopDynaFragmentActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        // i is the position being scrolled, so this fires while page 1 is moving, possibly several
        // times per swipe.
        if (i == 1) {
            JshopDynaFragmentActivity.access$7500(this.activity, true);
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        String str;
        Log.d("JshopDynaFragmentActivity", "  ===  onPageSelected  ===  ");
        this.activity.defaultTabIndex = i;
        if (this.activity.pagerAdapter != null && this.activity.pagerAdapter.getCount() >= i) {
            Fragment item = this.activity.pagerAdapter.getItem(i);
            // Only JShopDynamicFragment and JShopHotFragment send a page view; other fragment
            // types are skipped.
            if (item != null && (item instanceof JShopDynamicFragment)) {
                ((JShopDynamicFragment) item).sendPV(this.activity);
            }
            if (item != null && (item instanceof JShopHotFragment)) {
                ((JShopHotFragment) item).sendPV(this.activity);
            }
        }
        if (this.activity.showTabTitle) {
            JshopDynaFragmentActivity.access$7800(this.activity, false);
        } else {
            // A tab tap set this flag, so the selection it causes is consumed here without a swipe
            // event, and the flag is cleared for the next selection.
            if (this.activity.isLoggedIn) {
                this.activity.isLoggedIn = false;
                return;
            }
            // Page 1 logs "left"; page 0 and any other index log "right".
            if (i == 0) {
                str = "right";
            } else if (i != 1) {
                str = "right";
            } else {
                str = "left";
            }
            JDMtaUtils.sendCommonData(this.activity, "ShopDynamicState_HslidetoNext", str, "", this.activity, "", "", "", "ShopDynamicState_Main", "");
        }
    }
}
