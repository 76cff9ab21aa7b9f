/*
 * Lets a grid nested inside a ScrollView decide, gesture by gesture, whether the parent ScrollView
 * may steal its touches. Both touch methods switch the parent through setParentScrollAble, which
 * calls requestDisallowInterceptTouchEvent on it. The parent is taken over when the grid sits at
 * maxHeight and the parent has scrolled down to it. It is handed back when the grid is shorter
 * than maxHeight or is dragged downward while already at its top. setParentScrollView and
 * setMaxHeight should be called before any gesture: without a parent every switch does nothing,
 * and maxHeight starts at 0.
 */
package com.weltetia.app.mall.personel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.weltetia.corelib.utils.Log;

public class AlwaysPurchaseRecommendGridView extends GridView {
    private ScrollView parentScrollView;
    public int maxHeight;

    public AlwaysPurchaseRecommendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysPurchaseRecommendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按下时如果已达到最大高度且父视图已滚动到本控件位置，则由本控件处理事件
     * 抬起或取消时如果未达到最大高度，则交还父控件处理事件
     * */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // The grid only claims touches when its layout height is exactly maxHeight.
                    // The cast assumes the ScrollView's first child is a LinearLayout; a failed
                    // cast or a missing child is caught and logged, and the parent is left as it
                    // was.
                    if((getLayoutParams().height == maxHeight) && (parentScrollView != null)){
                        int offset = parentScrollView.getScrollY();
                        int pr = this.getTop() - 1; // -1作为母视图与此视图的边界
                        // Threshold is this view's top minus 1, plus the height of the first inner
                        // child. For example, top 400 and inner child 600 give 999, so a scrollY
                        // of 1000 passes the check and the grid keeps the gesture.
                        pr += ((LinearLayout) parentScrollView.getChildAt(0)).getChildAt(0).getMeasuredHeight();

                        if (offset >= pr) {
                            setParentScrollAble(false);
                        }
                    }
                } catch (Exception e) {
                    if (Log.I) {
                            Log.i("AlwaysPurchaseRecommendGridView", "recommendGridview onInterceptTouchEvent failed");
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // When the gesture ends on a grid shorter than maxHeight, the parent is allowed to
                // intercept again.
                if(getLayoutParams().height < maxHeight){
                    setParentScrollAble(true);
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * -1 means no previous Y is known; onTouchEvent seeds it from the first event it sees.
     */
    private float mLastY = -1; // 保存上一次触摸事件的Y坐标
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLastY == -1) {
            mLastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
                // 如果已完全滑动到顶且继续往下拉则通知父类处理事件
            case MotionEvent.ACTION_MOVE:
                {
                    // Positive deltaY means the finger moved down the screen. For example, mLastY
                    // 300 and rawY 320 give 20, and if the first row's top is 0 the parent takes
                    // over to scroll upward.
                    final int deltaY = (int) (event.getRawY() - mLastY);
                    mLastY = event.getRawY();
                    if ((getAdapter() != null)
                            && (getAdapter().getCount() > 0)) {
                        if (getFirstVisiblePosition() == 0
                                && getChildCount() > 0
                                && getChildAt(0).getTop() == 0 && deltaY > 0) {
                                setParentScrollAble(true);
                          }
                    } else {
                        // A null adapter returns control to the parent, while a present but empty
                        // adapter changes nothing.
                        if(getAdapter() == null){
                            setParentScrollAble(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that the next gesture seeds mLastY afresh.
                mLastY = -1; // 手指松开复位
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    //父视图是否能够获得触摸事件
    private void setParentScrollAble(boolean flag){
        if(parentScrollView != null){
            // flag true clears the disallow so the parent may intercept; false blocks it.
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);
        }
    }

}
