/*
 * Fills a single-item article from a JSON object and returns itself so calls can chain. It first
 * copies the shared article fields it inherits, then its own fields. Missing keys take org.json's
 * opt defaults, such as 0 or an empty string.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单品文章
 */
public class InventoryEntity extends ArticleEntity {
	public String id;
	public String mainTitle;
	public String desc;
	public int goodsNum;
	public String publishTime;
	public String[] summaryList;

	@Override
	public InventoryEntity parse(JSONObject jo) {
		// A null object leaves every field untouched and still returns this.
		if (jo != null) {
			type = jo.optString("type");
			top = jo.optInt("top");
			articleId = jo.optLong("articleId");
			indexImage = jo.optString("indexImage");
			title = jo.optString("title");
			authorName = jo.optString("authorName");
			pageView = jo.optLong("pageView");
			srv = jo.optString("srv");
			testId = jo.optString("testId");
			authorPic = jo.optString("authorPic");
			showTime = jo.optString("showTime");
			videoFlag = jo.optInt("videoFlag");

			id = jo.optString("id");
			mainTitle = jo.optString("mainTitle");
			desc = jo.optString("desc");
			goodsNum = jo.optInt("goodsNum");
			publishTime = jo.optString("publishTime");
			// optJSONArray gives null when the key is absent or not an array, so summaryList then
			// keeps its old value, which is null on a fresh object; an empty array gives a
			// zero-length array.
			JSONArray summaryArray = jo.optJSONArray("summaryList");
			if (summaryArray != null) {
				int summaryLen = summaryArray.length();
				summaryList = new String[summaryLen];
				for (int i = 0; i < summaryLen; i++) {
					summaryList[i] = summaryArray.optString(i);
				}
			}
		}
		return this;
	}
}
