/*
 * Makes a horizontal scroller ignore touches that start in a top band whose height is the
 * main_navigation_shadow_height dimension. Each ACTION_DOWN sets gestureOnNavigation for the rest
 * of the gesture, and that flag gates dispatchTouchEvent and onTouchEvent. onInterceptTouchEvent
 * instead repeats the band test on each event it receives.
 */
package com.weltetia.app.mall.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

public class NaviHorizontalScrollView extends HorizontalScrollView {

    public NaviHorizontalScrollView(Context context, AttributeSet attris) {
        super(context, attris);
    }

    public NaviHorizontalScrollView(Context context, AttributeSet attris, int default_styles) {
        super(context, attris, default_styles);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        // Uses the flag from the gesture's ACTION_DOWN rather than the current Y, so a drag that
        // later enters the band still scrolls.
        if (gestureOnNavigation) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // super runs before the band test on every event, so the scroll view's own gesture
        // tracking stays current even when its answer is replaced by false.
        boolean interceptTouchEvent = super.onInterceptTouchEvent(event);
        if (isTouchOnNavigation(event)) {
            return interceptTouchEvent;
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN refreshes the flag; returning false for that down tells the parent this
        // view does not take the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureOnNavigation = isTouchOnNavigation(event);
        }
        if (gestureOnNavigation) {
            return super.dispatchTouchEvent(event);
        } else {
            return false;
        }
    }
    
    private boolean gestureOnNavigation = false;
    private float touchY = -1;
    private float shadowHeight = -1;
    
    /**
     * 是否正常的处理站点
     */
    private boolean isTouchOnNavigation(MotionEvent event) {
        touchY = event.getY();
        shadowHeight = getContext().getResources().getDimension(R.dimen.main_navigation_shadow_height);
        
        if(Log.D){
        	Log.d("main_touch", shadowHeight + "   "+ touchY);
        }
        
        
        // Y is relative to this view: with a 10 px band, a touch at y=4 is rejected and one at
        // y=10 is accepted.
        if (touchY >= shadowHeight) {
            return true;
        } else {
           
            return false;
        }
    }

}
