/*
 * Vertical container that holds one ViewPager and forwards top checks, scroll-to-top and recycler
 * lookup to the adapter for the current page.
 */
package com.weltetia.common.babel.view.view.nesting;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.miaosha.ViewPagerFixed;

public class NestViewPagerView extends LinearLayout {
    protected ViewPager viewPager;
    /**
     * Not assigned here; while it is null, isChildOnTop returns true, scrollToTop does nothing and
     * getCurrent returns null.
     */
    protected NestViewPagerAdapter adapter;

    public NestViewPagerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        viewPager = new ViewPagerFixed(context);
        addView(viewPager);
    }

    public void scrollToTop() {
        if (adapter != null) {
            adapter.scrollChildToTop(viewPager.getCurrentItem());
        }
    }

    /**
     * 判断当前显示的内容 列表是否滚到了顶部
     *
     * @return 顶部返回true, 其他返回false
     */
    public boolean isChildOnTop() {
        return adapter == null || adapter.isChildAtTop(viewPager.getCurrentItem());
    }

    /**
     * 返回当前ViewPager显示内容的列表对象
     *
     * @return 滚动列表
     */
    public RecyclerView getCurrent() {
        return adapter != null ? adapter.getRecyclerAt(viewPager.getCurrentItem()) : null;
    }
}
