/*
 * Image-loading listener for a video cover. When the image loads it draws the duration badge onto
 * the bitmap and sets it on the fragment's image view, then shows the content. If loading fails,
 * it shows the content without a cover.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * 视频封面：取到图片后画上时长角标再显示
 */
final class NotifyTask implements JDImageLoadingListener {

	private final CommentPhotoActivity.ImageFragment fragment;

	NotifyTask(CommentPhotoActivity.ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		// A failed cover still shows the content, but with the second flag set to true instead of
		// false.
		fragment.setContentShown(true, true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The fragment's view may be gone by the time the image arrives, and then nothing is
		// drawn.
		if (fragment.getView() == null) {
			return;
		}
		// With no video attached, a null time is passed to drawCountdown.
		Bitmap cover = fragment.drawCountdown(loadedImage, fragment.video == null ? null : fragment.video.videoTime);
		((ImageView) fragment.getView().findViewById(R.id.comment_touchImg)).setImageBitmap(cover);
		fragment.setContentShown(true, false);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
