/*
 * Serializable holder for one comment shown in a list: author, score, dates, praise and reply
 * counts, pictures and ware attributes. Its only logic is in getUserImgURL, which normalizes the
 * avatar address.
 */
package com.weltetia.app.mall.coo.comment.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CooComment implements Serializable {
	private static final long serialVersionUID = -2927976521177741131L;

	// 点赞状态 true:可点赞 false:不可赞, 已经赞过
	public boolean canPraise = true;

	// 评论ID
	public String commentId;

	// 商品ID
	public String guid;

	// 用户等级
	public String userLevel;

	// 用户昵称
	public String userNickName;

	// 评论数据（带内容）
	public String commentData;

	// 评论评分 0-5 等级
	public int commentScore;

	public int praiseCnt;

	public String commentType;

	// 评论时间
	public String commentDate;

	// 订单时间
	public String orderDate;

	// 回复数
	public int replyCnt;

	private List<Image> pictureInfoList = new ArrayList<Image>();

	private List<String> wareAttribute = new ArrayList<String>();
	private String userImgURL;

	public String plusAddress;

	/**
	 * 金融认证信息
	 */
	public String plusAvailable;

	public void setUserImgURL(String userImgURL) {
		this.userImgURL = userImgURL;
	}

	public String getUserImgURL() {
		if (TextUtils.isEmpty(userImgURL))
			return userImgURL;
		if (!userImgURL.startsWith("http://") && !userImgURL.startsWith("https://")) {
			return "http://" + userImgURL;
		}
		return userImgURL;
	}

}
