/*
 * A ViewPager for carousel floors that keeps external touch and page-change listeners apart from
 * its own: its setters only store them, and bindParent installs the real touch listener and a
 * CyclicPageChangeListener. It accepts only a BaseCyclicNumberPagerAdapter, starting at item 30.
 * It handles touches itself and keeps the parent from intercepting during a drag.
 */
package com.weltetia.common.babel.view.view.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.view.adapter.BaseCyclicNumberPagerAdapter;
import com.weltetia.corelib.utils.Log;

/**
 * 轮播图ViewPager
 */
public class CarouselProductViewPager extends ViewPager implements View.OnTouchListener {
    private ViewGroup parent;
    private boolean mFirstLayout = true;
    public BaseCyclicNumberPagerAdapter cyclicAdapter;
    private OnTouchListener onTouchListener;
    OnPageChangeListener mOuterPageChangeListener;
    private OnPageChangeListener onPageChangeListener = new CyclicPageChangeListener(this);

    public CarouselProductViewPager(Context context) {
        super(context);
    }

    public CarouselProductViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindParent(ViewGroup parent) {
        this.parent = parent;
        super.setOnTouchListener(this);
        super.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Throws a NullPointerException if no cyclic adapter has been set.
     */
    public int getPageCount() {
        return this.cyclicAdapter.getPageCount();
    }

    /**
     * The outer listener sees every event. Other events reach it before the parent is told not to
     * intercept; release and cancel reach it after the parent is released. Each event is fed to
     * onTouchEvent with any throwable swallowed, and true is returned, so the pager consumes every
     * touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onTouchListener!=null && event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL) {
            onTouchListener.onTouch(v, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (onTouchListener!=null) {
                    onTouchListener.onTouch(v, event);
                }
                break;
            default:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        try {
            onTouchEvent(event);
        } catch (Throwable ex) {
            if (Log.E) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseCyclicNumberPagerAdapter) {
            this.cyclicAdapter = (BaseCyclicNumberPagerAdapter)adapter;
            // Starting at 30 leaves 30 positions to the left, so swiping back from the first shown
            // page has room.
            setCurrentItem(30,false);
        } else {
            throw new UnsupportedOperationException("CarouselProductViewPager.setAdapter can only accept class extends ICyclickNumberPagerAdapter");
        }
    }

    /**
     * Only the first attach reaches ViewPager's onAttachedToWindow; later re-attaches skip it, and
     * the flag is cleared either way.
     */
    @Override
    protected void onAttachedToWindow() {
        if (mFirstLayout) {
            super.onAttachedToWindow();
        }
        mFirstLayout = false;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOuterPageChangeListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }
}
