package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

import com.weltetia.common.babel.model.entity.ProductSuitItemEntity;

/**
 * The pager repeats the suits, so page p shows suit p % size: its dot moves with the swipe and its
 * discount shows once the page is selected.
 */
class SuitPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductSuitItemView suitView;
    final int size;
    final ProductSuitItemEntity entity;

    SuitPageChangeListener(ProductSuitItemView suitView, int size, ProductSuitItemEntity entity) {
        this.suitView = suitView;
        this.size = size;
        this.entity = entity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        suitView.mIndicator.updateProgress(position % size, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        suitView.setPrice(position % size, entity);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
