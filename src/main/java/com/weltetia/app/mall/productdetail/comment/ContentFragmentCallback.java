/*
 * Makes the comment page switch to its photo tab when the comment list asks to show photos.
 */
package com.weltetia.app.mall.productdetail.comment;

/**
 * 评价列表要求看晒图时，评价页切到晒图标签
 */
final class ContentFragmentCallback implements CommentListContentFragment.CommentListListener {

	private final CommentListFragment fragment;

	ContentFragmentCallback(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showPhotoTab() {
		// Tab index 4 is hard-coded, so it must stay in step with the tab order in
		// CommentListFragment.
		fragment.setCurrentTab(4);
	}
}
