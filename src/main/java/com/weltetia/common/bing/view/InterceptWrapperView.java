/*
 * Extends FrameLayout so that an external OnTouchListener decides whether touches are taken from
 * the children. When no listener is set, it never intercepts.
 */
package com.weltetia.common.bing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class InterceptWrapperView  extends FrameLayout {
    private View.OnTouchListener touchListener;

    public InterceptWrapperView(Context context) {
        super(context);
    }

    public InterceptWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 加入listener监听onInterceptTouchEvent事件
     * @param touchListener
     */
    public final void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.touchListener != null) {
            // A true result takes the gesture from the children, and its later events come to this
            // view's onTouchEvent.
            return this.touchListener.onTouch(this, event);
        }
        return false;
    }
}
