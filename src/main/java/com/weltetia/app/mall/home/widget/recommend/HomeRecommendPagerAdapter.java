/*
 * Adapts the page list to a ViewPager: instantiateItem adds the page's view to the container and
 * returns the page itself as the key, and destroyItem removes that view again. Titles come from
 * the tab list at the same position.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeRecommendPagerAdapter extends PagerAdapter {
    private List<HomeRecommendPage> mViewList;
    private final List<HomeTabItem> tabList;

    public HomeRecommendPagerAdapter(List<HomeRecommendPage> viewList, List<HomeTabItem> tabList) {
        this.mViewList = viewList;
        this.tabList = tabList;
    }

    @Override
    public int getCount() {
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only when the page object returned by instantiateItem is itself the view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {//初始化将要显示的Item
        container.addView(mViewList.get(position).getPageView());//页卡对应的View就要显示，添加到ViewPager中即可
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position).getPageView());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab list is read at the same index as the page list, so both must have the same
        // length; an empty string is returned when there is no tab list.
        return tabList != null ? tabList.get(position).showName : "";
    }
}
