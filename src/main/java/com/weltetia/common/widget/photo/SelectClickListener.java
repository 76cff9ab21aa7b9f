/*
 * Toggles the photo on the detail screen's current page (mPosition) in or out of selectedPhotos.
 * It keeps the select icon, the confirm button text and the picked strip consistent with the list.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

import com.weltetia.common.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class SelectClickListener implements View.OnClickListener{
	final PhotoDetailActivity activity;

	SelectClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
// 选中逻辑
		if (activity.photoList == null || activity.selectedPhotos == null || activity.confirmButton == null || activity.mPosition < 0 || activity.mPosition >= activity.photoList.size()) {
			return;
		}
		final String item = activity.photoList.get(activity.mPosition);
		if (activity.selectedPhotos.contains(item)) {
			activity.selectIcon.setImageResource(R.drawable.lib_photo_not_selected_icon);
			activity.selectedPhotos.remove(item);
			if (activity.selectedPhotos.size() <= 0) {
				activity.confirmButton.setText("完成");
			} else {
				activity.confirmButton.setText(activity.buildConfirmText(activity.selectedPhotos.size(), activity.maxCount));
				activity.confirmButton.setEnabled(true);
			}
			SafeModeStateManager.sendClickEvent(activity.getBaseContext(), "photo_detail_drop", activity.source);
		} else {
			// For source 2 this event fires before the limit and validity checks, so it is sent
			// even when the add is then refused. Source 1 reports only successful adds, below.
			if (activity.source == 2) {
				SafeModeStateManager.sendClickEvent(activity.getBaseContext(), "photo_detail_selected", activity.source);
			}
			// A maxCount of zero or less means no limit. With maxCount 9 and nine already picked,
			// a tenth is refused with a toast.
			if (activity.maxCount > 0 && activity.selectedPhotos.size() >= activity.maxCount) {
				ToastUtils.shortToast(activity, "您本次最多只能选择" + activity.maxCount + "张");

				return;
			}
			if (SafeModeStateManager.isPhotoInvalid(activity, item)) {
				return;
			}
			activity.selectIcon.setImageResource(R.drawable.lib_photo_selected_icon);
			activity.selectedPhotos.add(item);
			activity.confirmButton.setText(activity.buildConfirmText(activity.selectedPhotos.size(), activity.maxCount));
			activity.confirmButton.setEnabled(true);
			if (activity.source == 1) {
				SafeModeStateManager.sendClickEvent(activity.getBaseContext(), "photo_detail_selected", activity.source);
			}
		}
		// The strip adapter keeps its own copy of the paths, so it must be handed the list again
		// after every change.
		if (activity.pickedAdapter != null) {
			activity.pickedAdapter.setPhotos(activity.selectedPhotos);
			activity.pickedAdapter.notifyDataSetChanged();
			activity.horizontalList.scrollTo(9999);
		}
// 结束 --选中逻辑
	}
}
