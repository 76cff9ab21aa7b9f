package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

/**
 * The frame ads with a "more" page: the anchor shows the place of the picture shown; the "more" page
 * keeps the last picture's place.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BabelFrameAdsMoreView adsView;

    PageChangeListener(BabelFrameAdsMoreView adsView) {
        this.adsView = adsView;
    }

    @Override
    public void onPageSelected(int position) {
        if (adsView.showAnchor) {
            adsView.currentIndexView.setText(Math.min(position + 1, adsView.adapter.getPicCount()) + "/");
        }
    }
}
