package com.weltetia.app.mall.settlement.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the name or mobile field closes the suggestions; the touch still reaches the field.
 */
final class ScrollListener implements View.OnTouchListener {
    final NewAddressBaseActivity activity;

    ScrollListener(NewAddressBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.addressAutoCompleteList != null) {
            activity.addressAutoCompleteList.setVisibility(View.GONE);
            activity.setVisibilityAsync(activity.userLayout, View.VISIBLE);
        }
        return false;
    }
}
