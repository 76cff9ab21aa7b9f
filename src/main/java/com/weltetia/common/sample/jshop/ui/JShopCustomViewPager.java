/*
 * A ViewPager whose paging can be switched off with the public scrollLocked flag. While the flag
 * is set, it does not intercept touches, does not handle them and reports that it cannot scroll
 * horizontally, so parents and nested scrollers treat it as still. Exceptions thrown by
 * ViewPager's touch handling are caught, and their stack traces are printed only when error
 * logging is on.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

public class JShopCustomViewPager extends ViewPager implements View.OnTouchListener {
    /** Disable View Pager scroll */
    public boolean scrollLocked = false;
    /** Set by JShopProFragment: true while the pager sits in the main shop page. */
    public boolean inMainShop = false;
    private boolean mFirstLayout = true;

    public JShopCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the children instead of starting a page drag.
        if (scrollLocked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When this pager is set as a touch listener on another view, unlocked events are replayed
        // into it and always reported as consumed, even if its own handling threw.
        if (scrollLocked) {
            return false;
        }
        try {
            onTouchEvent(event);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollLocked)
            return false;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        // Only the first attachment reaches ViewPager's own attach handling; later reattachments
        // skip it.
        if (mFirstLayout) {
            super.onAttachedToWindow();
        }
        mFirstLayout = false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (scrollLocked) {
            return false;
        } else {
            return super.canScrollHorizontally(direction);
        }
    }

}
