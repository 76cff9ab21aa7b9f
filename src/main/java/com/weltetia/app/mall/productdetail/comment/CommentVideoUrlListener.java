/*
 * HTTP listener for the video screen. It reads "videoUrl" from the response and, in a task posted
 * to the activity, either starts playback or shows a toast and closes the activity. Network errors
 * take the same failure path.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 视频地址（videoCommentIos 的 "videoUrl"）到达后开始播放；没有地址时提示并关闭播放页
 */
final class CommentVideoUrlListener implements HttpGroup.OnCommonListener {

	private final CommentVideoPlayerActivity activity;

	CommentVideoUrlListener(CommentVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		final String url = json == null ? null : json.optString("videoUrl");
		activity.post(new Runnable() {
			@Override
			public void run() {
				// TextUtils.isEmpty catches both a null body and an empty URL.
				if (TextUtils.isEmpty(url)) {
					fail();
					return;
				}
				// The URI must be set before startPlayback is called.
				activity.videoPlayer.setVideoUri(Uri.parse(url));
				activity.videoPlayer.startPlayback();
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				fail();
			}
		});
	}

	/**
	 * The activity is finished after the toast, so the user is never left on a blank player.
	 */
	private void fail() {
		ToastUtils.showToast("视频暂时无法播放");
		activity.finish();
	}
}
