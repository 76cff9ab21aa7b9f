/*
 * Extends ViewPager for a looping carousel in which, with carousel on, the adapter is treated as
 * holding a helper page before and after the real ones. initCarousel stores the container and flag
 * and registers an internal page listener with the base class, while the overridden
 * setOnPageChangeListener only stores its argument in pageChangeListener. getRealPosition and
 * getPageCount translate adapter positions and counts into data terms, and getLoopPosition maps a
 * helper position to the real page it stands for. initCarousel must run before setAdapter, since
 * setAdapter reads the carousel flag.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播控制器
 */
public class JshopMiaoshaViewPager extends ViewPager {
    /**
     * 轮播所在的容器
     */
    private ViewGroup container;

    /**
     * 外部设置的页面变化监听器
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Set through setOnTouchListener, which replaces the standard registration; only ACTION_DOWN
     * reaches it.
     */
    private View.OnTouchListener touchListener;
    /**
     * 仅在第一次附加到窗口时调用父类的onAttachedToWindow
     */
    private boolean mFirstLayout = true;
    /**
     * 是否播放轮播
     */
    protected boolean isCarousel = false;//轮播


    public boolean isDragging = false;

    /**
     * 设置内部页面变化侦听器
     */
    private OnPageChangeListener internalPageListener = new MiaoShaPageChangeListener(this);


    public JshopMiaoshaViewPager(Context context) {
        super(context);
    }

    public JshopMiaoshaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定轮播所在的容器
     * 注册内部页面变更监听器
     *
     * @param container  周边容器
     * @param isCarousel 是否轮播
     */
    public void initCarousel(ViewGroup container, boolean isCarousel) {
        this.container = container;
        this.isCarousel = isCarousel;
        // super is required because this class's own setOnPageChangeListener only stores the
        // listener; without this call the internal listener is never registered.
        super.setOnPageChangeListener(internalPageListener);
    }

    /**
     * 设置数据适配器
     *
     * @param adapter 数据适配器
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // adapter must be non-null, since its count is read right after this call.
        super.setAdapter(adapter);
        // 轮播时从第一个真实页面开始
        if (isCarousel && adapter.getCount() > 1) {
            // With carousel on, the pager starts on item 1, the first real page, without
            // animation; position 0 is the leading helper.
            setCurrentItem(1, false);
        }
    }

    /**
     * 只在第一次附加到窗口时执行父类逻辑
     */
    @Override
    protected void onAttachedToWindow() {
        // Later attaches skip the base ViewPager attach logic entirely.
        if (mFirstLayout) {
            super.onAttachedToWindow();
        }
        mFirstLayout = false;

    }

    /**
     * 设置轮播滑动监听器
     *
     * @param listener 轮播监听器
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * 设置触摸监听器，仅在按下时回调
     *
     * @param touchListener 触摸监听器
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * 获取实际页面位置（轮播->非轮播）
     *
     * @param position 页面位置
     * @return realPosition 实际 页面位置
     */
    public int getRealPosition(int position) {
        int realPosition;
        if (getAdapter() == null) {
            realPosition = 0;
        } else if (isCarousel) {
            int count = getPageCount();
            if (count == 0) {
                realPosition = 0;
            } else {
                // Shifts by one for the leading helper and wraps around: with adapter count 5
                // (count 3), position 1 gives 0, position 4 gives 3 % 3 = 0, and position 0 gives
                // -1, corrected to 2.
                realPosition = (position - 1) % count;
                if (realPosition < 0) {
                    realPosition = realPosition + count;
                }
            }
        } else {
            realPosition = position;
        }
        return realPosition;
    }


    /**
     * 获取实际页面数量
     * 轮播且页面数大于3时，要减去首尾两个辅助页面
     *
     * @return onePageNum 实际页面数
     */
    public int getPageCount() {
        int onePageNum;
        if (getAdapter() == null) {
            onePageNum = 0;
        } else if (isCarousel && getAdapter().getCount() > 3) {
            onePageNum = getAdapter().getCount() - 2;

        } else {
            onePageNum = getAdapter().getCount();
        }
        return onePageNum;
    }


    /**
     * 根据轮播位置获取当前页面位置
     *
     * @param position 页面位置
     * @return newPos
     */
    final int getLoopPosition(int position) {
        // 如有需要，处理无限轮播定位
        if (isCarousel && getPageCount() > 1) {
            // With 3 real pages, the leading helper 0 maps to 3 and the trailing helper 4 maps to
            // 1; other positions, and all positions in non-carousel mode, pass through unchanged.
            if (position == 0) {
                position = getPageCount();
            } else if (position == getPageCount() + 1) {
                position = 1;
            }
        }
        return position;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    // Called with a null view and its return value ignored, so the listener cannot
                    // consume the event; dispatch always continues to the pager.
                    touchListener.onTouch(null, ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
