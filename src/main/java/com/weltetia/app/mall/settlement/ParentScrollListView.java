/*
 * A ListView that tells parentGroup, on every touch event, whether the parent may intercept
 * touches. By default it asks the parent not to intercept. The exception is a drag that has moved
 * more than touchSlop while the list is already at its top and the finger moves down, or at its
 * bottom and the finger moves up. Nothing is requested while parentGroup is null.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 列表滚动到顶部或底部时允许父容器拦截触摸事件的ListView
 */
public class ParentScrollListView extends ListView {

    private boolean isDragging = false; // 用于判断是否在拖动
    private float startY = 0;  // 起始y值
    private float lastY; // 上一个最新Y值
    private int touchSlop; // 系统参数


    public ParentScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public ParentScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }


    /**
     * 获取TouchSlop系统参数
     */
    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    ViewGroup parentGroup;
    boolean disallowIntercept;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        disallowIntercept = true;
        if (isDragging) {
            // Positive when the finger has moved up since ACTION_DOWN (startY 500, lastY 420 gives
            // 80), negative when it has moved down.
            float diffYFromTop = startY - lastY;
            // 检查边界条件
            // 1、 当屏幕底部已经到达最后一行，并且在继续移动
            // 2、 当屏幕顶部已经到达第一行，并且在继续移动
            if (Math.abs(diffYFromTop) > touchSlop) {

                if (diffYFromTop < 0 && getFirstVisiblePosition() ==0){
                    View firstChild = getChildAt(0);
                    if ((firstChild != null && firstChild.getTop() == 0)){
                        disallowIntercept = false;
                    }
                }
                if (diffYFromTop > 0){
                    int lastVisiblePosition = getLastVisiblePosition();
                    if ((getAdapter() != null && getAdapter().getCount() > 0) && lastVisiblePosition == getAdapter().getCount() - 1) {
                        View lastChild = getChildAt(getChildCount() - 1);
                        // Also covers a last row that ends above the list's bottom, such as a
                        // short list that doesn't fill the view.
                        if (lastChild != null && (lastChild.getBottom() == getHeight() || lastChild.getBottom() < (getHeight()))){
                            disallowIntercept = false;
                        }
                    }
                }
            }
        }

        // The Y values are stored after the decision above, so each event is judged by the
        // position recorded from the previous one.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                startY = ev.getY();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                if (!isDragging) {
                    isDragging = true;
                }
                break;
        }
        if (parentGroup != null) {
            parentGroup.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        return super.dispatchTouchEvent(ev);
    }
}
