/*
 * Subclasses the platform VideoView unchanged, with the two constructors needed to create it in
 * code or from layout XML.
 */
package com.weltetia.app.mall.productdetail.comment.VideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评价视频的播放画面（系统 VideoView）
 */
public class VideoView extends android.widget.VideoView {

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
