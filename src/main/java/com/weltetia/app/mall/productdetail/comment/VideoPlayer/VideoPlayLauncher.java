/*
 * Opens the comment video player activity and puts the video under the "CooCommentVideo" extra
 * key, which the player must read back under that same key.
 */
package com.weltetia.app.mall.productdetail.comment.VideoPlayer;

import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.productdetail.comment.CommentVideoPlayerActivity;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentVideo;

/**
 * 打开评价视频的播放页（视频放在 "CooCommentVideo"）
 */
public class VideoPlayLauncher {

	public static void play(Context context, CooCommentVideo video) {
		Intent intent = new Intent(context, CommentVideoPlayerActivity.class);
		intent.putExtra("CooCommentVideo", video);
		context.startActivity(intent);
	}
}
