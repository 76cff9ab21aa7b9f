/*
 * Finishes the detail screen with the selection and "back_finish" set to true, which
 * PhotoListActivity's result handler uses to close itself as well. The click does nothing while
 * selectedPhotos is null.
 */
package com.weltetia.common.widget.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DoneClickListener implements View.OnClickListener{
	final PhotoDetailActivity activity;

	DoneClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedPhotos != null) {
			Intent data = new Intent();
			data.putStringArrayListExtra("photos", activity.selectedPhotos);
			data.putExtra("back_finish", true);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();

			// The event is sent after finish(), which only schedules the close, so the activity's
			// context can still be used here.
			SafeModeStateManager.sendClickEvent(activity.getBaseContext(), "photo_detail_confirm", activity.source);
		}
	}
}
