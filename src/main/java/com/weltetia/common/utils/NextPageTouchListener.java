/*
 * Touch listener that first forwards each event to the loader's own touch listener, if set, and
 * then tracks the finger. Down sets isHolding; up without a fling reports a scroll stop at once,
 * while after a fling the stop is left to the scroll listener, which clears isFling.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

final class NextPageTouchListener implements View.OnTouchListener {

    final NextPageLoader onwer;
    
    final NextPageLoader.OnScrollLastListener onScrollLastListener;
    
    NextPageTouchListener(NextPageLoader onwer, NextPageLoader.OnScrollLastListener onScrollLastListener) {
        this.onwer = onwer;
        this.onScrollLastListener = onScrollLastListener;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(onwer.jdOnTouchListener != null) {
            onwer.jdOnTouchListener.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onwer.isHolding = true;
                break;
            case MotionEvent.ACTION_UP:
                // isFling is read before onScrollStop runs, because that call resets it to false.
                boolean isFling = onwer.isFling;
                if (!isFling) {
                    onScrollLastListener.onScrollStop();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls and clicks.
        return false;
    }

}
