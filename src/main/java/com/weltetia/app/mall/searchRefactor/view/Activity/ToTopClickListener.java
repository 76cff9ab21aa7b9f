/*
 * Click handler bound to a MySearchActivity that moves its ware info list to position 0 and then
 * asks the activity to hide the to-top control.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

/**
 * Scrolls the list back to its first row.
 */
final class ToTopClickListener implements View.OnClickListener {
    final MySearchActivity activity;

    ToTopClickListener(MySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getWareInfoList().setSelection(0);
        activity.hideToTop();
    }
}
