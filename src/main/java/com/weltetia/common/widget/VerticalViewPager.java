/*
 * Turns ViewPager's horizontal paging into vertical paging. A VerticalTransformer on every page
 * cancels the horizontal placement and shifts the page by its height instead, then runs any
 * transformer the caller gave. Touch coordinates are swapped before ViewPager reads them, so
 * vertical drags behave as horizontal ones. The constructor uses reflection to replace ViewPager's
 * private scroller with a RatioScroller that stretches each page animation by scrollRatio.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 竖向翻页的 ViewPager：每页按偏移移到上下方，触摸的横竖坐标互换后交给 ViewPager 处理。
 */
public class VerticalViewPager extends ViewPager {

    /**
     * The caller's own transformer, run after the vertical placement; null when none was given.
     */
    private PageTransformer pageTransformer;

    /**
     * 翻页动画时长的倍数：1 为 ViewPager 默认速度，越大翻页越慢
     */
    public int scrollRatio = 1;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Installs the VerticalTransformer at construction even though no caller transformer
        // exists yet.
        setPageTransformer(false, null);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new RatioScroller(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 scrollRatio 放大翻页动画的时长
     */
    final class RatioScroller extends Scroller {
        RatioScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ratios below 1 count as 1, so 0 or a negative value keeps the default duration; a
            // ratio of 3 turns a 200 ms scroll into 600 ms.
            super.startScroll(startX, startY, dx, dy, duration * Math.max(1, scrollRatio));
        }
    }

    /**
     * 页面先竖排，再交给调用者的效果
     */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the caller's event, because the swap changes the same
        // MotionEvent object in place; applying it twice gives back the original coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * 按控件宽高比例互换触摸点的横竖坐标
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Maps each axis proportionally onto the other. Example: in a 400 by 800 view, a touch
            // at (100, 600) becomes (300, 200).
            ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        }
        return ev;
    }

    final class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // 抵消横向排布，改为竖向
            page.setTranslationX(page.getWidth() * -position);
            // Position -1 places the page one height above, 1 places it one height below, and 0
            // leaves it in place.
            page.setTranslationY(position * page.getHeight());
            if (pageTransformer != null) {
                pageTransformer.transformPage(page, position);
            }
        }
    }
}
