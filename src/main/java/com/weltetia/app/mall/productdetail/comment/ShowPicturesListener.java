/*
 * Handles the response for the next page of viewer pictures. Each outcome ends in exactly one
 * onMorePicturesLoaded call, posted through the activity. That call carries a list when JSON
 * arrived, and null when the body has no JSON or the request failed.
 */
package com.weltetia.app.mall.productdetail.comment;

import com.weltetia.app.mall.productdetail.comment.entity.CooCommentPic;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 大图页加载的下一页晒图（getShowPictures 的 "imgComments"）；失败时当作没有更多
 */
final class ShowPicturesListener implements HttpGroup.OnCommonListener {

	private final CommentPhotoActivity activity;

	ShowPicturesListener(CommentPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// A missing "imgComments" array still yields an empty list, not null, because toPictures
		// always returns a list.
		show(json == null ? null : toPictures(json.getJSONArrayOrNull("imgComments")));
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		show(null);
	}

	static ArrayList<CooCommentPic> toPictures(JSONArrayPoxy array) {
		ArrayList<CooCommentPic> pictures = new ArrayList<CooCommentPic>();
		// The null check sits in the loop condition, so a null array gives an empty list.
		// Non-object entries are skipped: three entries with one null give two pictures.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObjectProxy item = array.getJSONObjectOrNull(i);
			if (item != null) {
				pictures.add(new CooCommentPic(item));
			}
		}
		return pictures;
	}

	private void show(final ArrayList<CooCommentPic> pictures) {
		// The result is handed to the activity through its post method rather than called directly
		// from the network callback.
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.onMorePicturesLoaded(pictures);
			}
		});
	}
}
