/*
 * Handles a choice in the photo source dialog and starts a camera or gallery pick, depending on
 * which label was tapped.
 */
package com.weltetia.app.mall.product;

import android.content.DialogInterface;

import com.weltetia.app.mall.R;

final class PriceReportPhotoSourceListener implements DialogInterface.OnClickListener {
	final PriceReportActivity activity;
	final String[] items;

	PriceReportPhotoSourceListener(PriceReportActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.alertDialog.dismiss();
		String selectedItem = items[which];
		// Items are matched by their label text against the same string resources, so the array
		// must hold those exact strings; any other item only closes the dialog.
		if (selectedItem.equals(activity.getString(R.string.new_discuss_from_camera))) {
			PriceReportActivity.pickFromCamera(activity);
		} else if (selectedItem.equals(activity.getString(R.string.new_discuss_from_photos))) {
			PriceReportActivity.pickFromPhotos(activity);
		}
	}
}
