/*
 * Forwards a click on a carousel page to the adapter's data source, turning the clicked view's id
 * into a real item index through getRealIndex.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

class CarouselItemClickListener implements View.OnClickListener {
    final LiangfanCarouseFigureImagePagerAdapter carouselAdapter;

    CarouselItemClickListener(LiangfanCarouseFigureImagePagerAdapter carouselAdapter) {
        this.carouselAdapter = carouselAdapter;
    }

    @Override
    public void onClick(View view) {
        carouselAdapter.dataSource.onClick(carouselAdapter.getRealIndex(view.getId()));
    }
}
