/*
 * Forwards clicks on its view to PhotoListActivity.performAction for the activity it was built
 * with, with no logic of its own.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

final class PhotoListActionClickListener implements View.OnClickListener {
    final PhotoListActivity activity;

    PhotoListActionClickListener(PhotoListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        PhotoListActivity.performAction(activity);
    }
}
