/*
 * Full-size frame holding one IjkVideoViewWithReport created at construction, whose player-state
 * events go to a PlayerStateHandler bound to this layer. The layer starts unclickable and stays so
 * while isPrepared is false. release stops the player and then detaches the layer from its parent.
 */
package com.weltetia.app.mall.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.weltetia.common.widget.video.IjkVideoViewWithReport;
import com.weltetia.corelib.utils.Log;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * 承载视频播放的浮层
 */
public class VideoFloatingLayer extends FrameLayout {
	boolean isPrepared = false;
	IjkVideoViewWithReport mIjkVideoView;
	
	public VideoFloatingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

    public VideoFloatingLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	IPlayerControl.OnPlayerStateListener mOnPlayerStateListener;
	private void initView(Context context) {
		mIjkVideoView = new IjkVideoViewWithReport(context);

		addView(mIjkVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mIjkVideoView.setOnPlayerStateListener(new PlayerStateHandler(this));
		isPrepared = false;
		setClickable(false);
	}
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		// Setting a listener makes a View clickable, so clickability is taken away again until the
		// video is prepared.
		if(!isPrepared) {
			setClickable(false);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (Log.D) {
			Log.d("VideoFloatingLayer", "onDetachedFromWindow");
		}
	}
	
	public void release() {
		// The parent is read before the player is released; removeView assumes it is a ViewGroup.
		ViewParent parent = this.getParent();
		if(mIjkVideoView != null) {
			mIjkVideoView.release();
		}

		if (parent != null) {
			((ViewGroup) parent).removeView(this);
		}
	}
}
