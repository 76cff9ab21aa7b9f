/*
 * Forwards a click on the video cover's play button to the activity with this page's video.
 * Nothing happens once the fragment has no activity.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;

/**
 * 视频封面上的播放按钮
 */
final class mapView implements View.OnClickListener {

	private final CommentPhotoActivity.ImageFragment fragment;

	mapView(CommentPhotoActivity.ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.activity != null) {
			fragment.activity.playVideo(fragment.video);
		}
	}
}
