/*
 * Listens to the big-image load for one viewer page. On success it records the loaded uri under
 * the page's position, refreshes the save button and shows the image. On failure it shows the
 * content in its failed state.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * 大图加载：成功时记下本页的图片地址（可保存）并显示图片，失败时显示重试
 */
final class mapUtilsController implements JDImageLoadingListener {

	private final CommentPhotoActivity.ImageFragment fragment;

	mapUtilsController(CommentPhotoActivity.ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		// The second argument true selects the failed view, where success passes false.
		fragment.setContentShown(true, true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// With no activity or page map, the result is dropped and the map stays unchanged.
		if (fragment.activity == null || fragment.activity.getPageUrls() == null) {
			return;
		}
		fragment.activity.getPageUrls().put(fragment.position, imageUri);
		fragment.activity.updateSaveButton();
		fragment.setContentShown(true, false);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
