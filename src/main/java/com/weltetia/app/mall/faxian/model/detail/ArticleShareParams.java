/*
 * Mutable per-article state for sharing and interaction: ids, like and comment flags, channel
 * values, and a ShareInfo created with the object, so getShareInfo never returns null.
 */
package com.weltetia.app.mall.faxian.model.detail;

import com.weltetia.common.entity.ShareInfo;

/**
 * 分享信息
 */
public final class ArticleShareParams {
	public int articleType;//文章类型

	public String articleId = "";
	public String imageHost = "http://img.cdn.example/";
	public boolean commentEnabled = true;//是否支持评论
	public boolean liked = false;//喜欢状态
	public String sourceValue = "";// channel状态
	public String channel = "";//来源页

	public String pin = "";
	private ShareInfo shareInfo = new ShareInfo();

	public long refreshTime = 0L;//更新时间戳


	public ShareInfo getShareInfo() {
		return shareInfo;
	}
}
