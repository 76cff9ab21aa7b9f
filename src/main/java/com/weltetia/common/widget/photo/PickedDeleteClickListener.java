/*
 * Removes one path from the detail screen's picked strip. It drops the path from selectedPhotos,
 * then refreshes the confirm text and the strip. It also clears the select icon when the deleted
 * path is the page currently shown.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

import com.weltetia.common.R;

class PickedDeleteClickListener implements View.OnClickListener{
	final PhotoDetailActivity.PickedPhotoAdapter adapter;
	final String photoPath;

	PickedDeleteClickListener(PhotoDetailActivity.PickedPhotoAdapter adapter, String photoPath) {
		this.adapter = adapter;
		this.photoPath = photoPath;
	}

	@Override
	public void onClick(View v) {
		adapter. activity.selectedPhotos.remove(photoPath);
		// An empty selection shows the bare label. Otherwise the count text is rebuilt, so 2
		// chosen with a max of 9 gives the label, a newline and "2/9".
		if (adapter. activity.selectedPhotos.size() <= 0) {
			adapter. activity.confirmButton.setText("完成");
		} else {
			adapter. activity.confirmButton.setText(adapter. activity.buildConfirmText(adapter. activity.selectedPhotos.size(), adapter. activity.maxCount));
			adapter. activity.confirmButton.setEnabled(true);
		}
		adapter. activity.pickedAdapter.setPhotos(adapter. activity.selectedPhotos);
		adapter. activity.pickedAdapter.notifyDataSetChanged();

		// mPosition is range-checked before indexing photoList, because it can hold a pager
		// position with no entry.
		if (adapter. activity.mPosition >= 0 && adapter. activity.mPosition < adapter. activity.photoList.size()) {
			final String currentPhotoPath = adapter. activity.photoList.get(adapter. activity.mPosition);
			if (currentPhotoPath.equals(photoPath)) {
				adapter. activity.selectIcon.setImageResource(R.drawable.lib_photo_not_selected_icon);
			}
		}
		SafeModeStateManager.sendClickEvent(adapter. activity.getBaseContext(), "photo_detail_delete", adapter. activity.source);
	}
}
