/*
 * ViewPager that reports vertical swipe direction to a listener while passing every touch event on
 * to normal paging.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.weltetia.corelib.utils.Log;

public class FaxianViewPager extends ViewPager {

    public FaxianViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private float downY,moveY;

    /**
     * Read after the ViewPager constructor has set the context; moves shorter than this slop are
     * not counted as swipes.
     */
    private int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    private OnSwipeListener swipeListener;

    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Compares each move with the press point, not the previous move, so the callback fires on
     * every move event past the slop. With a 24px slop, pressing at y 100 and moving to 130
     * reports 0, and moving to 70 reports 1.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("ZW",""+ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = ev.getY();
                //下滑
                if ((moveY - downY) > mTouchSlop) {
                    if(swipeListener!=null){
                        swipeListener.onSwipe(0);
                    }
                }
                //上滑
                else if ((downY - moveY) > mTouchSlop) {
                    if(swipeListener!=null) {
                        swipeListener.onSwipe(1);
                    }
                }
                break;
            default:break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public interface OnSwipeListener {
        /**
         *
         * @param downORup 0 下滑，1 上滑
         */
         void onSwipe(int downORup);
    }
}
