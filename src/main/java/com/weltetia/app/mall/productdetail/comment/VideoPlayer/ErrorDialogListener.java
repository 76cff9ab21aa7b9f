/*
 * On confirm, dismisses the playback error dialog, then finishes the activity that the player's
 * context refers to.
 */
package com.weltetia.app.mall.productdetail.comment.VideoPlayer;

import android.app.Activity;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 播放失败的提示框：确定后关闭提示与播放页
 */
final class ErrorDialogListener implements View.OnClickListener {

	private final VideoPlayer player;
	private final JDDialog dialog;

	ErrorDialogListener(VideoPlayer player, JDDialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((Activity) player.context).finish();
	}
}
