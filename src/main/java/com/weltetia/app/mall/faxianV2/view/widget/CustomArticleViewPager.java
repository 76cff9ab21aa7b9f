/*
 * A ViewPager that treats IllegalArgumentException from touch handling as an unhandled event
 * instead of a crash. It also stops intercepting while the static MovableView.isTouchedMovableView
 * flag is set, so that view keeps its drag gestures.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.corelib.utils.Log;

/**
 * 吞掉触摸处理中的IllegalArgumentException，触摸MovableView时不拦截事件的ViewPager
 */
public class CustomArticleViewPager extends ViewPager {


    public CustomArticleViewPager(Context context) {
        super(context);
    }

    public CustomArticleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        try {
            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException  e) {
            e.printStackTrace();
        }
        // After a caught exception, false reports the event as not handled.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent){
        try {
            if(Log.D)
            Log.i("CustomArticleViewPager","MovableView.isTouchedMovableView = " + MovableView.isTouchedMovableView);
            // While the flag is set, returning false lets the child receive the whole gesture
            // instead of the pager taking over swipes.
            if(!MovableView.isTouchedMovableView)
                return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException  e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Returning false here tells the parent that no view consumed this event.
        return false;
    }

}
