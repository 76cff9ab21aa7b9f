/*
 * Turns a horizontal swipe on a single-photo viewer into navigation by comparing where the touch
 * goes up with where it went down.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 只有一张图时的横滑：右滑返回，左滑进入晒图相册（一张图的翻页不会发生）
 */
final class SinglePhotoTouchListener implements View.OnTouchListener {

	private final CommentPhotoActivity activity;
	/**
	 * X position of the last ACTION_DOWN, used as the start of the swipe.
	 */
	private float downX;

	SinglePhotoTouchListener(CommentPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float distance = event.getX() - downX;
			// A swipe counts only past 60dp. A move of +80dp goes back, -80dp jumps to the album,
			// and 30dp does nothing and leaves the event unconsumed.
			if (distance > DPIUtil.dip2px(60)) {
				activity.backFromFirstPage();
				return true;
			} else if (distance < -DPIUtil.dip2px(60)) {
				activity.jumpToAlbumFromLastPage();
				return true;
			}
		}
		return false;
	}
}
