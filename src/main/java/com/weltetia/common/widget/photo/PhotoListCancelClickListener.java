/*
 * Cancels photo picking by logging the cancel click with the activity's source, setting result
 * code 2 and closing the activity.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

final class PhotoListCancelClickListener implements View.OnClickListener {
    final PhotoListActivity activity;

    PhotoListCancelClickListener(PhotoListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        PhotoUtil.reportClick(activity.getBaseContext(), "photo_list_cancel", activity.source);
        // The result is set before finish so that it is delivered to the caller.
        activity.setResult(2);
        activity.finish();
    }
}
