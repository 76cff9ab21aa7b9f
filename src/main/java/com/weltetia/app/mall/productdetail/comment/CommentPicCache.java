/*
 * Holds one process-wide picture list that the photo grid and the photo viewer pass between them
 * instead of sending it in an Intent.
 */
package com.weltetia.app.mall.productdetail.comment;

import com.weltetia.app.mall.productdetail.comment.entity.CooCommentPic;

import java.util.ArrayList;

/**
 * 晒图列表与大图页之间传递的图片（大图页可能又加载了几页）
 */
final class CommentPicCache {

	private static final CommentPicCache INSTANCE = new CommentPicCache();

	private ArrayList<CooCommentPic> pictures = new ArrayList<CooCommentPic>();

	static CommentPicCache getInstance() {
		return INSTANCE;
	}

	ArrayList<CooCommentPic> getPictures() {
		// Returns the stored list itself, so changes made by either screen are visible to the
		// other.
		return pictures;
	}

	void setPictures(ArrayList<CooCommentPic> pictures) {
		// null becomes an empty list, so getPictures never returns null.
		this.pictures = pictures == null ? new ArrayList<CooCommentPic>() : pictures;
	}
}
