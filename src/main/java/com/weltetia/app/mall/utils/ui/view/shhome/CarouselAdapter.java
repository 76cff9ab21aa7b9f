/*
 * Pager adapter for the header carousel. It builds a fresh ImageView for each position, maps the
 * position to a list index through the pager's getRealPosition, and sends clicks to the pager's
 * static click handler through the view's tag. Nothing is cached: views are added on instantiate
 * and removed on destroy.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.common.entity.Commercial;

import java.util.ArrayList;

/**
 * 头部轮播图的页：一页一张轮播图（横图），点击按轮播图的类型跳转；多于一张时首尾各多一页以便循环
 */
class CarouselAdapter extends PagerAdapter implements View.OnClickListener {
    final NewCarouselFigureViewPager pager;
    final ArrayList commercials;

    CarouselAdapter(NewCarouselFigureViewPager pager, ArrayList commercials) {
        this.pager = pager;
        this.commercials = commercials;
    }

    /**
     * Returns the number of real items, without the two loop copies that getCount adds.
     */
    final int getDataCount() {
        return commercials.size();
    }

    @Override
    public int getCount() {
        // With n > 1 items there are n + 2 positions: 3 items give 5, with positions 0 and 4 being
        // copies. Zero or one item gives exactly that many, so a single image does not loop.
        return commercials.size() > 1 ? commercials.size() + 2 : commercials.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list is untyped, so each entry is cast to Commercial; any other type throws
        // ClassCastException here.
        Commercial commercial = (Commercial) commercials.get(pager.getRealPosition(position));
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The tag carries the Commercial, so this one adapter can serve as the click listener for
        // every page.
        imageView.setTag(commercial);
        imageView.setOnClickListener(this);
        NewCarouselFigureViewPager.loadImage(imageView, commercial.getHorizontalImg(), true);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        NewCarouselFigureViewPager.handleCommercialClick(pager, (Commercial) v.getTag());
    }
}
