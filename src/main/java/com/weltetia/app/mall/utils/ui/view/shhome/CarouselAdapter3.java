/*
 * Pager adapter for the three-image carousel. Each position is one group, a list of elements from
 * pageGroups, laid out as a horizontal row of equal-width ImageViews. Every image tags its own
 * element so that this adapter, the shared click listener, can open that element's jump. Like the
 * other carousel adapters, it adds a copy at each end when there is more than one group.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.support.v4.view.PagerAdapter;
import com.weltetia.common.utils.JDImageUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.jump.JumpUtil;

import java.util.ArrayList;

/**
 * 三图轮播的页：一页一组（至多三个元素）并排的图片，点击按该元素的跳转打开；多于一页时首尾各多一页以便循环
 */
class CarouselAdapter3 extends PagerAdapter implements View.OnClickListener {
    final NewCarouselFigureViewPager3 pager;
    final ArrayList pageGroups;

    CarouselAdapter3(NewCarouselFigureViewPager3 pager, ArrayList pageGroups) {
        this.pager = pager;
        this.pageGroups = pageGroups;
    }

    /**
     * Returns the number of groups, not elements: 7 elements split into groups of 3, 3 and 1 give
     * 3.
     */
    final int getRealCount() {
        return pageGroups.size();
    }

    @Override
    public int getCount() {
        // Counts positions from groups: 3 groups give 5 positions, and 1 group gives 1 with no
        // looping.
        return pageGroups.size() > 1 ? pageGroups.size() + 2 : pageGroups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each entry of pageGroups must itself be an ArrayList of HomeFloorNewElement; the casts
        // fail otherwise.
        ArrayList group = (ArrayList) pageGroups.get(pager.getRealPosition(position));
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.HORIZONTAL);
        // An empty group yields an empty row, added to the container all the same.
        for (int i = 0; i < group.size(); i++) {
            HomeFloorNewElement element = (HomeFloorNewElement) group.get(i);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(element);
            imageView.setOnClickListener(this);
            JDImageUtils.displayImage(element.getImg(), imageView, null, true);
            // Width 0 with weight 1 splits the row evenly by how many images it holds: three get a
            // third each, but a group of two gets halves, so shorter groups stretch wider instead
            // of leaving a gap.
            page.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        container.addView(page);
        return page;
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
        // Images whose element has no jump respond to the click but open nothing.
        if (element.getJump() != null) {
            JumpUtil.execJump(v.getContext(), element.getJump(), 1);
        }
    }
}
