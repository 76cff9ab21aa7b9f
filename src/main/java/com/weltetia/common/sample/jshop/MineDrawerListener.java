/*
 * Drawer listener for the mine activity. When a drawer finishes closing, it lets the activity's
 * filter fragment react, if one is set, and then locks the drawer shut.
 */
package com.weltetia.common.sample.jshop;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class MineDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final JShopMineActivity mineActivity;

    MineDrawerListener(JShopMineActivity jShopMineActivity) {
        this.mineActivity = jShopMineActivity;
    }

    public final void onDrawerClosed(View view) {
        JShopMineActivity activity = this.mineActivity;
        super.onDrawerClosed(view);
        if (activity.filterFragment != null) {
            activity.filterFragment.onFilterDrawerClosed();
        }
        // Mode 1 is DrawerLayout's LOCK_MODE_LOCKED_CLOSED, so the user cannot swipe the drawer
        // open again once it has closed.
        activity.mDrawerLayout.setDrawerLockMode(1);
    }
}
