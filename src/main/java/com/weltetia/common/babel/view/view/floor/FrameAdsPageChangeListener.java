package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

/**
 * The looping frame ads: the anchor shows the place of the picture shown and the number of pictures.
 */
class FrameAdsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BabelFrameAdsView adsView;

    FrameAdsPageChangeListener(BabelFrameAdsView adsView) {
        this.adsView = adsView;
    }

    @Override
    public void onPageSelected(int position) {
        int count = adsView.adapter.getPicCount();
        if (count > 0) {
            adsView.curIndexText.setText(String.valueOf(position % count + 1));
            adsView.totalIndexText.setText("/" + count);
        }
    }
}
