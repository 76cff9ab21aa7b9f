/*
 * Describes one picture entry: a local Uri plus the rotation read from its file, or the
 * placeholder marker when tag is 1.
 */
package com.weltetia.app.mall.more.image;

import android.net.Uri;

import com.weltetia.common.utils.ImageUtil;

public class PicItem {

	// 1 marks the "add picture" placeholder entry
	public int tag = 0;

	private Uri uri;
	private int rotate;

	/**
	 * Used for the placeholder. Its Uri stays null and its rotation stays 0.
	 */
	public PicItem() {
	}

	public PicItem(Uri paramImageUri) {
		this.uri = paramImageUri;
		// The rotation is read once from the Uri's path and later applied by PicEncoder.
		this.rotate = ImageUtil.readRotation(paramImageUri.getPath());
	}

	public Uri getUri() {
		return this.uri;
	}

	public int getRotate() {
		return this.rotate;
	}
}
