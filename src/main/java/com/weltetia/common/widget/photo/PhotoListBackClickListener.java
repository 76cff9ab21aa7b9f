/*
 * Routes a click on its view to the activity's onBackPressed, the same method the system back key
 * invokes.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

final class PhotoListBackClickListener implements View.OnClickListener {
    final PhotoListActivity activity;

    PhotoListBackClickListener(PhotoListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
