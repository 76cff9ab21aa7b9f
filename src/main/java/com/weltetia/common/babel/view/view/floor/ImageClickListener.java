/*
 * Handles taps on an image floor. It reads the image view's current jumpEntity at tap time, opens
 * it under the babelId, and reports the click with the given event, activity and page ids.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 图片楼层的点击：按图片当前的跳转打开页面，上报点击事件
 */
class ImageClickListener implements View.OnClickListener {
	final BabelImageView imageView;
	final String babelId;
	final String event;
	final String activityId;
	final String pageId;

	ImageClickListener(BabelImageView imageView, String babelId, String event, String activityId, String pageId) {
		this.imageView = imageView;
		this.babelId = babelId;
		this.event = event;
		this.activityId = activityId;
		this.pageId = pageId;
	}

	@Override
	public void onClick(View v) {
		// A picture without a jump is neither opened nor reported.
		if (imageView.jumpEntity == null) {
			return;
		}
		JumpUtil.execJump(imageView.getContext(), imageView.jumpEntity, babelId);
		JDMtaUtils.onClick(imageView.getContext(), event, activityId, imageView.jumpEntity.getSrv(), pageId);
	}
}
