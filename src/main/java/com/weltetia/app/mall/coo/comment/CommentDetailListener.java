/*
 * Handles the getCommentDetail reply on the network thread, parsing commentDetailInfo into
 * CooCommentDetail there and posting all view work to the main thread. A missing body, a missing
 * commentDetailInfo or a network error each shows the network error view. Filling the editor adds
 * one picture per non-empty large address and then refreshes the grid once.
 */
package com.weltetia.app.mall.coo.comment;

import android.net.Uri;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.entity.CooCommentDetail;
import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * Reply of getCommentDetail for an already published evaluation (status "1" or "2"): its text,
 * score and pictures are shown read-only; the large picture addresses feed the picture viewer.
 */
final class CommentDetailListener implements HttpGroup.OnCommonListener {
	final EvaluateEditActivity activity;

	CommentDetailListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		JSONObject info = json == null ? null : json.optJSONObject("commentDetailInfo");
		if (info == null) {
			activity.post(new Runnable() {
				@Override
				public void run() {
					activity.showNetworkError(true);
				}
			});
			return;
		}
		// Parsing happens off the main thread. The null check inside the posted runnable covers a
		// parse that produces no object.
		final CooCommentDetail detail = JDJSON.parseObject(info.toString(), CooCommentDetail.class);
		activity.post(new Runnable() {
			@Override
			public void run() {
				// The destroy check happens when the runnable runs, so a page closed while the
				// request was out is never touched.
				if (activity.mIsDestroy || detail == null) {
					return;
				}
				activity.contentEdit.setText(TextUtils.isEmpty(detail.mConent) ? "" : detail.mConent);
				activity.ratingBar.setProgress(detail.mScore);
				// Without a picture list, the earlier imageUrlList is kept. With one, the list is
				// cleared first, and each picture that has a large address adds exactly one URL
				// and one image.
				if (detail.mListPicture != null) {
					activity.imageUrlList.clear();
					for (CooCommentDetail.PictureInfo picture : detail.mListPicture) {
						if (!TextUtils.isEmpty(picture.mLargeUrl)) {
							activity.imageUrlList.add(picture.mLargeUrl);
							CooImage image = new CooImage(Uri.parse(picture.mLargeUrl));
							image.comment = picture.mPictureComment;
							activity.addImage(image);
						}
					}
					activity.refreshImageGrid();
				}
			}
		});
	}

	@Override
	public void onError(HttpError error) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.showNetworkError(true);
			}
		});
	}
}
