package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.common.babel.model.entity.ProductSuitItemEntity;

/**
 * Pages of the suit carousel: MAX_COUNT pages so that it can be swiped both ways from the middle,
 * page p showing the products of suit p % size in a row.
 */
class SuitPagerAdapter extends PagerAdapter {
    final ProductSuitItemView suitView;
    final ProductSuitItemEntity entity;
    final int size;

    SuitPagerAdapter(ProductSuitItemView suitView, ProductSuitItemEntity entity, int size) {
        this.suitView = suitView;
        this.entity = entity;
        this.size = size;
    }

    @Override
    public int getCount() {
        return ProductSuitItemView.MAX_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout row = new LinearLayout(container.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        suitView.addProduct(row, entity, position % size);
        container.addView(row);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
