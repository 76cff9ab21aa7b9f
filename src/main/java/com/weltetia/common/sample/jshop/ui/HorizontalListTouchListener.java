/*
 * Sends every touch event on the attached view to the list's gesture detector and returns whether
 * the detector consumed it.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {
    final JshopHorizontalListView listView;
    HorizontalListTouchListener(JshopHorizontalListView listView){this.listView = listView;}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.mGestureDetector.onTouchEvent(event);
    }
}
