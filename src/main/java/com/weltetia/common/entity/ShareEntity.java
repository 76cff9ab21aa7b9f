/*
 * Holds share content in public fields that callers set directly. The getters only read them back,
 * and every field starts null.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 接口下发的分享内容（活动页头部、频道、直播等）。
 */
public class ShareEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String url;
	public String title;
	public String content;
	public String avatar;
	public String srv;

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getSrv() {
		return srv;
	}
}
