/*
 * Logs a tab tap with the tab's label and sets isLoggedIn. PageChangeListener reads this flag to
 * skip the swipe event for the selection the tap causes.
 */
package com.weltetia.common.sample.jshop;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TabClickListener implements SmartTabLayout.OnTabClickListener {
    final JshopDynaFragmentActivity activity;

    TabClickListener(JshopDynaFragmentActivity jshopDynaFragmentActivity) {
        this.activity = jshopDynaFragmentActivity;
    }

    @Override // com.ogaclejapan.smarttablayout.SmartTabLayout.OnTabClickListener
    public final void onTabClicked(int i) {
        String str;
        Log.d("JshopDynaFragmentActivity", "  ===  onTabClicked  ===  ");
        this.activity.isLoggedIn = true;
        // Index 1 uses the second label; index 0 and every other index use the first.
        if (i == 0) {
            str = "\u52a8\u6001";
        } else if (i != 1) {
            str = "\u52a8\u6001";
        } else {
            str = "\u70ed\u95e8";
        }
        JDMtaUtils.sendCommonData(this.activity, "ShopDynamicState_TopTAB", str, "", this.activity, "", "", "", "ShopDynamicState_Main", "");
    }
}
