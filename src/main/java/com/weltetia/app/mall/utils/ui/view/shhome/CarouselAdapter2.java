/*
 * Pager adapter for a floor carousel. Each position gets a new ImageView for the element found
 * through the pager's getRealPosition, and the element is stored in the view's tag so that this
 * adapter, acting as the single click listener, can read its jump. Views are created on
 * instantiate and removed on destroy.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.jump.JumpUtil;

import java.util.ArrayList;

/**
 * 楼层轮播的页：一页一个元素的图片，点击按元素的跳转打开；多于一页时首尾各多一页以便循环
 */
class CarouselAdapter2 extends PagerAdapter implements View.OnClickListener {
    final NewCarouselFigureViewPager2 pager;
    final ArrayList elements;

    CarouselAdapter2(NewCarouselFigureViewPager2 pager, ArrayList elements) {
        this.pager = pager;
        this.elements = elements;
    }

    /**
     * Returns the real element count; getCount adds two copy positions when there is more than one
     * element.
     */
    final int getRealCount() {
        return elements.size();
    }

    @Override
    public int getCount() {
        // For example, 4 elements give 6 positions and 1 element gives 1, so looping only happens
        // with two or more elements.
        return elements.size() > 1 ? elements.size() + 2 : elements.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The raw list is cast to HomeFloorNewElement; an entry of another type throws here.
        HomeFloorNewElement element = (HomeFloorNewElement) elements.get(pager.getRealPosition(position));
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setTag(element);
        imageView.setOnClickListener(this);
        NewCarouselFigureViewPager2.loadImage(imageView, element.getImg(), false);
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
        HomeFloorNewElement element = (HomeFloorNewElement) v.getTag();
        // An element without a jump still takes the click but does nothing.
        if (element.getJump() != null) {
            JumpUtil.execJump(v.getContext(), element.getJump(), 1);
        }
    }
}
