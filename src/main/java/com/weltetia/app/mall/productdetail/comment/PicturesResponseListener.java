/*
 * HTTP listener for one page of the photo grid. It parses "imgComments" into pictures and
 * "videoComments" into videos, then hands both to the fragment in a posted task. A null body is
 * treated the same as a network error. The error path clears the loading state, then marks a
 * failed load-more or shows the error view when the first page failed.
 */
package com.weltetia.app.mall.productdetail.comment;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentPic;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentVideo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 晒图一页（getShowPictures）：图片 "imgComments" 与视频 "videoComments" 交给晒图列表；失败时结束加载，首页失败显示网络错误
 */
final class PicturesResponseListener implements HttpGroup.OnCommonListener {

	private final CommentPhotoListFragment fragment;
	private final boolean isLoadMore;

	PicturesResponseListener(CommentPhotoListFragment fragment, boolean isLoadMore) {
		this.fragment = fragment;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// A response with no JSON body takes the error path.
		if (json == null) {
			onError(null);
			return;
		}
		final ArrayList<CooCommentPic> pictures = ShowPicturesListener.toPictures(json.getJSONArrayOrNull("imgComments"));
		JSONArrayPoxy videoArray = json.getJSONArrayOrNull("videoComments");
		// A missing video array becomes an empty list, so onPicturesLoaded never receives null.
		final ArrayList<CooCommentVideo> videos = videoArray == null ? new ArrayList<CooCommentVideo>()
				: new ArrayList<CooCommentVideo>(JDJSON.parseArray(videoArray.toString(), CooCommentVideo.class));
		// Parsing happens here, but every change to the fragment's state happens in the posted
		// task.
		fragment.activity.post(new Runnable() {
			@Override
			public void run() {
				CommentPhotoListFragment.onPicturesLoaded(fragment, isLoadMore, pictures, videos);
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		fragment.activity.post(new Runnable() {
			@Override
			public void run() {
				// The loading state is reset before the grid check, so the flag is cleared even
				// when the grid has been torn down.
				CommentPhotoListFragment.resetLoading(fragment, isLoadMore);
				if (fragment.gridView == null) {
					return;
				}
				fragment.gridView.onRefreshComplete();
				// A failed later page keeps the loaded cells and offers a retry. A failed first
				// page switches to the compact layout and shows the error view.
				if (isLoadMore) {
					fragment.gridView.setLoadingMoreFailed();
				} else {
					CommentPhotoListFragment.applyCompactLayout(fragment, false);
					fragment.gridView.setEmptyView(fragment.getErrorView());
				}
			}
		});
	}
}
