/*
 * Click listener that finishes the given calendar activity, so any view it is set on closes the
 * screen.
 */
package com.weltetia.app.mall.localreminder.view.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final MyCalendarActivity activity;

    BackClickListener(MyCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
