/*
 * Handles taps on the photo grid. When the fragment has a video, cell 0 plays it and the picture
 * cells are shifted by one. A picture tap puts the fragment's list into CommentPicCache and opens
 * the photo viewer at the tapped picture, with enough paging state to keep loading.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击晒图：视频格播放视频；图片格把列表交给大图页（相册模式），从点击的图片开始看
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final CommentPhotoListFragment fragment;

	GridItemClickListener(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		boolean hasVideo = CommentPhotoListFragment.hasVideo(fragment);
		// A video, when present, always takes cell 0, and only the first video is played.
		if (hasVideo && position == 0) {
			CommentPhotoListFragment.playVideo(fragment, fragment.videoList.get(0));
			return;
		}
		// For example, with a video, position 3 maps to picture 2. Without a video, it maps to
		// picture 3.
		int index = hasVideo ? position - 1 : position;
		// Taps outside the picture list, such as on a footer cell, are ignored.
		if (fragment.picList == null || index < 0 || index >= fragment.picList.size()) {
			return;
		}
		// The list goes through the shared cache instead of the Intent, so the viewer works on the
		// same instance.
		CommentPicCache.getInstance().setPictures(fragment.picList);
		Intent intent = new Intent(fragment.getActivity(), CommentPhotoActivity.class);
		intent.putExtra("position", index);
		intent.putExtra("sku", fragment.sku);
		intent.putExtra("isFromCommentPhoto", true);
		// The viewer receives the current page number and count so it can go on loading later
		// pages.
		intent.putExtra("pagenumber", fragment.pageNumber);
		intent.putExtra("show_pic_cnt", fragment.picList.size());
		fragment.startActivityForResult(intent, CommentPhotoListFragment.REQUEST_CODE_GO_TO_VIEW_PAGER);
	}
}
