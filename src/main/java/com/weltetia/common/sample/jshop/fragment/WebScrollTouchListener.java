/*
 * Detects touches made while the web content is scrolled to its bottom. Each down or move records
 * 0 when more than 5 remains below the visible area and 1 otherwise, and an up clears the record.
 * An event goes to dispatchBottomTouch only when the record holds a 1 and no 0.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

class WebScrollTouchListener implements View.OnTouchListener {

    final JShopDynaWebFragment fragment;

    WebScrollTouchListener(JShopDynaWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN) {
            // remaining distance to the bottom of the web content
            float distance = (fragment.webView.getContentHeight() * fragment.webView.getScale() - (fragment.webView
                    .getHeight() + fragment.webView.getWebScrollY()));
            // For example, content height 1000 at scale 2 gives 2000; with a view height of 800
            // and a scroll of 1195, the distance is 5, which is recorded as 1.
            if (distance > 5) {
                fragment.scrollStates.add(0);
            } else if (distance <= 5) {
                fragment.scrollStates.add(1);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Since the record is cleared first, the up event itself is never dispatched.
            fragment.scrollStates.clear();
        }
        if (fragment.scrollStates.contains(1) && !fragment.scrollStates.contains(0)) {
            fragment.dispatchBottomTouch(event);
        }
        // Returning false leaves the event unconsumed, so the WebView still handles it itself.
        return false;
    }

}
