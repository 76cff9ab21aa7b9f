package com.weltetia.common.sample;

import android.view.MotionEvent;
import android.view.View;

/**
 * The open drawer keeps its touches, so none reaches the list under it.
 */
class ListTouchListener implements View.OnTouchListener {

    final JshopFavoListActivity activity;

    ListTouchListener(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.drawerLayout.isDrawerOpen(v);
    }
}
