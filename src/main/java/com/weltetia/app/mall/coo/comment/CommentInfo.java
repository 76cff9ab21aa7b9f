/*
 * Serializable record of one product comment, holding reviewer, score, type, status and time. Its
 * image and tag lists start empty, and the avatar URL is read back with a scheme added when it has
 * none.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.common.entity.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CommentInfo implements Serializable {

	public String guid;
	public String productId;
	public String productTitle;
	public int score;
	public int commentType;
	public String userNickName;
	public String commentTime;
	public int commentStatus;
	public String userLevel;
	private String userImgURL;
	private List<Image> images = new ArrayList<Image>();
	private List<String> tags = new ArrayList<String>();
	public boolean anonymous = true;


	public final void setUserImgURL(final String userImgURL) {
		this.userImgURL = userImgURL;
	}


	public final String getUserImgURL() {
		if (!TextUtils.isEmpty(this.userImgURL) && !this.userImgURL.startsWith("http://")
				&& !this.userImgURL.startsWith("https://")) {
			return "http://" + this.userImgURL;
		} else {
			return this.userImgURL;
		}
	}
}
