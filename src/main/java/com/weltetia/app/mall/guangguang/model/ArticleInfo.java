package com.weltetia.app.mall.guangguang.model;

import org.json.JSONObject;

/**
 * 逛逛的文章: its picture, title and description, and the account that wrote it; type "0" or "1"
 * is a channel's account, "2" an author with an account page.
 */
public class ArticleInfo {
	private String imageUrl;
	private String title;
	private String description;
	private String type;
	private String accountId;
	private String accountName;

	/** The answer's data: img, t, desc, type, anid, an. */
	public static ArticleInfo parse(JSONObject data) {
		ArticleInfo info = new ArticleInfo();
		info.imageUrl = data.optString("img");
		info.title = data.optString("t");
		info.description = data.optString("desc");
		info.type = data.optString("type");
		info.accountId = data.optString("anid");
		info.accountName = data.optString("an");
		return info;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAccountName() {
		return accountName;
	}
}
