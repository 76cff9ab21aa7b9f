/*
 * A ViewPager that takes over touch handling from an optional outer container, so horizontal
 * swipes reach the pager instead of being claimed by the parent. Every constructor installs the
 * view itself as its touch listener, but only the two-argument constructor stores a parent;
 * otherwise parentView stays null and the parent calls are skipped. The superclass attach logic
 * runs on the first attach only.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页专用ViewPager, 主要用来处理ViewPager与外层父容器之间的滑动冲突
 */
public class HomeViewPager extends ViewPager implements View.OnTouchListener {

    /**
     * 外层父容器
     */
    private ViewGroup parentView;
    /**
     * Cleared after the first onAttachedToWindow, so every later re-attachment skips the
     * superclass logic.
     */
    private boolean firstAttach = true; // 是否首次加载

    /**
     * 构造函数1
     *
     * @param context
     * @param parentView
     */
    public HomeViewPager(Context context, ViewGroup parentView) {
        super(context);
        this.parentView = parentView;
        setOnTouchListener(this);
    }

    /**
     * 构造函数2
     *
     * @param context
     */
    public HomeViewPager(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    /**
     * 构造函数3
     *
     * @param context
     * @param attrs
     */
    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // ACTION_DOWN falls into the default branch, so the parent is blocked from the first event
        // of a gesture until the finger lifts or the gesture is cancelled.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parentView != null)
                    parentView.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                if (parentView != null)
                    parentView.requestDisallowInterceptTouchEvent(true);
                break;
        }
        try {
            // The event is fed to the pager here, and any throwable it raises is dropped.
            onTouchEvent(event);
        } catch (Throwable e) {
        }

        // Returning true consumes every event, so the view's normal dispatch does not call
        // onTouchEvent a second time.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        // 只在首次挂载时执行父类逻辑
        if (firstAttach) {
            super.onAttachedToWindow();
        }
        firstAttach = false;
    }
}
