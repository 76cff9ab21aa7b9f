/*
 * Click handler for the indicator dots under the guide pager. It greys the current dot, whitens
 * the clicked one and moves the pager to the index stored in the clicked view's tag.
 */
package com.weltetia.app.mall;

import android.view.View;
import android.widget.ImageView;

/**
 * 首页引导页底部的点
 */

class SplashPointClickListener implements View.OnClickListener {
    final SplashFragment splashFragment;

    SplashPointClickListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View view) {
        ((ImageView) splashFragment.pointLayout.getChildAt(splashFragment.currentIndex)).setImageResource(R.drawable.icon_gallery_point_grey);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.drawable.icon_gallery_point_white);
        }
        // The tag must be an Integer page index, or the cast throws.
        splashFragment.currentIndex = (Integer) view.getTag();
        splashFragment.mViewPager.setCurrentItem(splashFragment.currentIndex);
    }
}
