package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch that ends where it began (within the touch slop) is a tap and performs the action; the
 * touch itself is left to the view.
 */
public abstract class JdOnTouchListener implements View.OnTouchListener {

    private float downX;
    private float downY;

    public abstract void performAction(View view);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performAction(view);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
