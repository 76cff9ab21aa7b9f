/*
 * Handles taps on a big image: a confirmed single tap toggles the info bars through the activity
 * and consumes the event.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 大图单击：显示或收起上下信息栏（双击缩放由图片自己处理）
 */
final class recommendView implements GestureDetector.OnDoubleTapListener {

	private final CommentPhotoActivity.ImageFragment fragment;

	recommendView(CommentPhotoActivity.ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (fragment.activity != null) {
			fragment.activity.slideInOrOut();
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Returning false leaves double taps to other handlers, such as the image's own zoom.
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
