/*
 * Feeds the carousel adapter from a fixed list of floor elements: the page count is the list size,
 * each page's image URL comes from the element at that position, and a tap runs that element's
 * jump through the holder's activity.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;

import java.util.ArrayList;

/**
 * 焦点图楼层的数据：每页一张图，点击按它的跳转打开
 */
class CarouselCallback implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    final CarouselHolder holder;
    final ArrayList<HomeFloorNewElement> items;

    CarouselCallback(CarouselHolder holder, ArrayList<HomeFloorNewElement> items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getImageUrl(int position) {
        return items.get(position).getImg();
    }

    @Override
    public void onClick(int position) {
        HomeFloorNewElement item = items.get(position);
        // Elements without a jump ignore taps.
        if (item.getJump() != null) {
            JumpUtil.execJump(holder.activity, item.getJump(), 0);
        }
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        // A new default options object is returned on every call; no options are shared.
        return new JDDisplayImageOptions();
    }
}
