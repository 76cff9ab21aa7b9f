package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

/**
 * The even-slide ad floor's pager: the dot of the page shown lights up.
 */
class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BabelAdAvgSlide slide;

    AdPageChangeListener(BabelAdAvgSlide slide) {
        this.slide = slide;
    }

    @Override
    public void onPageSelected(int position) {
        slide.cursorLayout.toggleCursor(position);
    }
}
