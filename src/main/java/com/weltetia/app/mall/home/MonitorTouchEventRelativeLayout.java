/*
 * Layout that filters touches before its children see them. dispatchTouchEvent drops every event
 * while touch is disabled, then offers each one to the dispatcher if monitoring is on, and only
 * then falls back to normal dispatch. onInterceptTouchEvent takes events away from the children
 * while interception is set. The three flags and the dispatcher are plain fields set from outside,
 * with touch and monitoring on and interception off by default.
 */
package com.weltetia.app.mall.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 首页容器：把触摸事件先交给监听者（展开的 XView），监听者处理了就不再下发；
 * 楼层动画播放时可关掉触摸，或由自己拦截。
 */
public class MonitorTouchEventRelativeLayout extends RelativeLayout {

    public interface TouchEventDispatcher {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    private TouchEventDispatcher mDispatcher;
    private boolean mMonitorEnabled = true;
    private boolean mTouchEnabled = true;
    private boolean mInterceptTouch = false;

    public MonitorTouchEventRelativeLayout(Context context) {
        super(context);
    }

    public MonitorTouchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorTouchEventRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchEventDispatcher(TouchEventDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public void setMonitorEnabled(boolean monitorEnabled) {
        mMonitorEnabled = monitorEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        mInterceptTouch = interceptTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            // Returning true consumes the event, so neither the dispatcher nor any child gets it.
            return true;
        }
        // A dispatcher that returns false lets the event go on to the children.
        if (mMonitorEnabled && mDispatcher != null && mDispatcher.dispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once this returns true, the rest of the gesture goes to this layout's own onTouchEvent.
        return mInterceptTouch || super.onInterceptTouchEvent(event);
    }
}
