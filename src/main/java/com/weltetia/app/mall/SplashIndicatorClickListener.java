/*
 * Moves the splash pager when an indicator dot is tapped: it greys the dot at the current index,
 * makes the tapped view white if it is an ImageView, then takes the new index from the view's tag.
 */
package com.weltetia.app.mall;

import android.view.View;
import android.widget.ImageView;

/**
 * 指示器点击切换页面
 */
final class SplashIndicatorClickListener implements View.OnClickListener {

    final SplashFragment fragment;

    SplashIndicatorClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        // clear the indicator
        ImageView ev = (ImageView) fragment.indicatorLayout.getChildAt(fragment.currentIndex);
        ev.setImageResource(R.drawable.icon_gallery_point_grey);

        if (arg0 instanceof ImageView) {
            ev = (ImageView) arg0;
            ev.setImageResource(R.drawable.icon_gallery_point_white);
        }

        // The tag must be an Integer page index; a missing or differently typed tag throws here,
        // after the old dot has already been greyed.
        fragment.currentIndex = (Integer) arg0.getTag();
        fragment.mViewPager.setCurrentItem(fragment.currentIndex);
    }
}
