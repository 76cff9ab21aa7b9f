/*
 * Handles the confirm button on the non-Wi-Fi reminder: it dismisses the dialog and plays the
 * given video through VideoPlayLauncher.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.productdetail.comment.VideoPlayer.VideoPlayLauncher;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentVideo;
import com.weltetia.common.ui.JDDialog;

/**
 * 非 wifi 提示框里的“确定”：关闭提示并播放视频
 */
final class PlayVideoClickListener implements View.OnClickListener {

	private final Activity activity;
	private final JDDialog dialog;
	private final CooCommentVideo video;

	PlayVideoClickListener(CommentPhotoListFragment fragment, JDDialog dialog, CooCommentVideo video) {
		// The fragment constructor uses the fragment's current activity, which is null if the
		// fragment is detached.
		this(fragment.getActivity(), dialog, video);
	}

	PlayVideoClickListener(Activity activity, JDDialog dialog, CooCommentVideo video) {
		this.activity = activity;
		this.dialog = dialog;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before playback starts, so it does not remain over the player.
		dialog.dismiss();
		VideoPlayLauncher.play(activity, video);
	}
}
