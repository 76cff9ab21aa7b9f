/*
 * Collapses and expands the activity's bottom info bar from two arrow buttons, swapping which of
 * the down and up buttons is shown so that only the opposite action stays available.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;

final class BarToggleTouchListener implements View.OnTouchListener {
    final LogisticsOrderDetail activity;

    BarToggleTouchListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // On ACTION_UP only, so the toggle fires once per tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.logistics_bar_down_btn:
                    this.activity.bottomInfoBar.setVisibility(View.GONE);
                    this.activity.barDownButton.setVisibility(View.GONE);
                    this.activity.barUpButton.setVisibility(View.VISIBLE);
                    break;
                case R.id.logistics_bar_up_btn:
                    this.activity.barUpButton.setVisibility(View.GONE);
                    this.activity.bottomInfoBar.setVisibility(View.VISIBLE);
                    this.activity.barDownButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Returning false leaves the touch event unconsumed, so the view's own press and click
        // handling still receive it.
        return false;
    }
}
