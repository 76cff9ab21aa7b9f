/*
 * Click handler for the detail screen that returns the selection to the caller with RESULT_OK and
 * closes the activity. It creates an empty list first, so the "photos" extra is never null.
 */
package com.weltetia.common.widget.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener{
	final PhotoDetailActivity activity;

	ConfirmClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null list becomes empty here, so confirming with nothing chosen still returns a list.
		if (activity.selectedPhotos == null) {
			activity.selectedPhotos = new ArrayList<String>();
		}

		Intent data = new Intent();
		data.putStringArrayListExtra("photos", activity.selectedPhotos);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
