package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The guide overlay takes every touch and goes when the finger lifts.
 */
final class DeliveryFirstFilterClick implements View.OnTouchListener {
    final NewAddressBaseActivityNew activity;

    DeliveryFirstFilterClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.removeGuideView();
        }
        return true;
    }
}
