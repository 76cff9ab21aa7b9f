/*
 * Runnable that sizes the filter menu to 620/720 of the screen width in pixels, read from the
 * default display at the moment it runs.
 */
package com.weltetia.common.sample.jshop;

import android.util.DisplayMetrics;

final class MineDrawerWidthTask implements Runnable {
    final JShopMineActivity mineActivity;

    MineDrawerWidthTask(JShopMineActivity jShopMineActivity) {
        this.mineActivity = jShopMineActivity;
    }

    public final void run() {
        JShopMineActivity activity = this.mineActivity;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For a screen 1080 pixels wide, 1080 * 620 / 720 = 930; the int cast drops any fraction.
        activity.filterMenu.getLayoutParams().width = (int) (metrics.widthPixels * 620 * 1.0 / 720.0);
    }
}
