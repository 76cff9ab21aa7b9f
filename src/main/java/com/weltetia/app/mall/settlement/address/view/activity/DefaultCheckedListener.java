package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the name or mobile field closes the suggestions; the touch still reaches the field.
 */
final class DefaultCheckedListener implements View.OnTouchListener {
    final NewAddressBaseActivityNew activity;

    DefaultCheckedListener(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.autoCompleteList != null) {
            activity.autoCompleteList.setVisibility(View.GONE);
            activity.userLayout.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
