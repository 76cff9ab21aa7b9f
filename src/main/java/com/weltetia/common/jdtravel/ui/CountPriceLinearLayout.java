/*
 * A LinearLayout whose listener can take over touch input: while shouldInterceptTouch returns
 * true, each event is consumed here and reported through onInterceptedTouch, and the children
 * receive none of it.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CountPriceLinearLayout extends LinearLayout{

    public CountPriceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountPriceLinearLayout(Context context) {
        super(context);
    }

    OnTouchInterceptListener listener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isTouchIntercepted = false;

        // The listener is asked again for each event, so one gesture can call onInterceptedTouch
        // several times, once per down, move and up.
        if (listener!=null && listener.shouldInterceptTouch()){
            isTouchIntercepted = true;
            listener.onInterceptedTouch();
        }else{
            isTouchIntercepted = super.dispatchTouchEvent(ev);
        }
        return isTouchIntercepted;
    }



    public void setListener(OnTouchInterceptListener listener) {
        this.listener = listener;
    }

    public interface OnTouchInterceptListener{
        boolean shouldInterceptTouch();
        void onInterceptedTouch();
    }
}
