/*
 * Hands the current selection back to the caller: a click puts the selected paths under "photos"
 * with a back_finish flag into a RESULT_OK result, closes the detail screen and logs the confirm
 * event.
 */
package com.weltetia.common.widget.photo;

import android.content.Intent;
import android.view.View;

final class DoneFinishListener implements View.OnClickListener {
    final PhotoDetailActivity activity;

    DoneFinishListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With a null list the click does nothing and the screen stays open.
        if (this.activity.selectedPhotos != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("photos", this.activity.selectedPhotos);
            intent.putExtra("back_finish", true);
            this.activity.setResult(-1, intent);
            this.activity.finish();
            PhotoUtil.logEvent(this.activity.getBaseContext(), "photo_detail_confirm", this.activity.source);
        }
    }
}
