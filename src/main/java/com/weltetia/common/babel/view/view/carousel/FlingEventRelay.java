package com.weltetia.common.babel.view.view.carousel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the top card's drag, click and exit on to the stack's own listeners.
 */
final class FlingEventRelay implements FlingCardListener.FlingListener {
    final SwipeFlingAdapterView view;

    FlingEventRelay(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void onCardExited() {
        // The next layout pass rebuilds the whole stack from the adapter.
        view.selectedView = null;
    }

    @Override
    public void leftExit(Object dataObject) {
        view.flingListener.removeFirstObjectInAdapter(true);
        view.flingListener.onLeftCardExit(dataObject);
    }

    @Override
    public void rightExit(Object dataObject) {
        view.flingListener.removeFirstObjectInAdapter(false);
        view.flingListener.onRightCardExit(dataObject);
    }

    @Override
    public void onClick(MotionEvent event, View v, Object dataObject) {
        if (view.itemClickListener != null) {
            view.itemClickListener.onItemClicked(event, v, dataObject);
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent, float distance) {
        view.onScrollProgress(scrollProgressPercent);
        view.flingListener.onScroll(scrollProgressPercent, distance);
    }
}
