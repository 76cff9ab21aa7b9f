/*
 * Passes a share tap on to the activity's current fragment.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.fragment.JShopGoodShopFragment;

final class GoodShopShareClickListener implements View.OnClickListener {
    final JShopGoodShopActivity activity;

    GoodShopShareClickListener(JShopGoodShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Because instanceof also rejects null, the tap does nothing when no fragment is set or
        // when the current one is not a JShopGoodShopFragment.
        if (activity.currentFragment instanceof JShopGoodShopFragment) {
            ((JShopGoodShopFragment) activity.currentFragment).share();
        }
    }
}
