/*
 * Forwards a carousel page click to the pager adapter's data source, passing the index
 * getRealIndex derives from the clicked view's id.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

final class LiangfanCarouselClickListener implements View.OnClickListener {
    final LiangfanCarouseFigureImagePagerAdapter pagerAdapter;
    
    LiangfanCarouselClickListener(LiangfanCarouseFigureImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        pagerAdapter.dataSource.onClick(pagerAdapter.getRealIndex(view.getId()));
    }
}
