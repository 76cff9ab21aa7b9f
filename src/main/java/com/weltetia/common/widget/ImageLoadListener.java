/*
 * Receives one page's image load callbacks for an ImageActivity$ImageFragment. onStart stores the
 * task on the fragment. onSuccess shows the bitmap, records the file under the fragment's position
 * and refreshes the save button. onError clears the task and shows the retry state.
 */
package com.weltetia.common.widget;

import android.support.v4.util.SparseArrayCompat;
import android.view.View;

import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.common.utils.task.ImageTask;

/**
 * 一页图片的加载结果：成功时显示图片并把文件记入页面缓存（保存按钮据此可用），失败显示重试
 */
class ImageLoadListener implements ImageTask.Listener {
	final ImageActivity$ImageFragment fragment;
	final String imageUrl;

	ImageLoadListener(ImageActivity$ImageFragment fragment, String imageUrl) {
		this.fragment = fragment;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onStart(ImageTask task) {
		fragment.loadTask = task;
	}

	@Override
	public void onSuccess(ImageTask task) {
		fragment.loadRequested = false;
		View root = fragment.getView();
		ImageActivity activity = fragment.activity;
		// A fragment whose view or activity is gone, or a task without a bitmap, is handled as a
		// failure through onError.
		if (root == null || activity == null || task.getBitmap() == null) {
			onError(task);
			return;
		}
		((CooTouchImageView) root.findViewById(16711683)).setImageBitmap(task.getBitmap());
		SparseArrayCompat imageCache = activity.getImageCache();
		if (imageCache != null && task.getFile() != null) {
			// The file is keyed by page position, so loading the same page again replaces its
			// entry.
			imageCache.put(fragment.position, task.getFile());
		}
		activity.updateSaveButton();
		ImageActivity$ImageFragment.showLoadResult(fragment, true, true, false);
	}

	@Override
	public void onError(ImageTask task) {
		fragment.loadRequested = false;
		fragment.loadTask = null;
		if (fragment.getView() != null) {
			ImageActivity$ImageFragment.showLoadResult(fragment, true, true, true);
		}
	}
}
