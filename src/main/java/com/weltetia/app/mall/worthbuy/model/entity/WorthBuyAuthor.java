/*
 * Holds an author card and the articles recommended under it. The constructor reads imghost before
 * authorPic because resolveUrl combines the two. Each non-null element of the recommend array
 * becomes a WorthBuyArticle in recommendList. sourceTag comes from the caller, not from the JSON.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.worthbuy.common.util.WorthbuyTextUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作者卡片，recommend中的条目按文章解析
 */
public final class WorthBuyAuthor implements WorthBuyEntity,Serializable {

	public String authorName;
	public String authorPic;
	public int inventoryNum;
	public String authorId;
	/**
	 * Boxed: a non-null JSON object always sets it, but an object built from null JSON leaves it
	 * null.
	 */
	public Boolean hasFollowed;
	public String authorLevel;
	public String id;
	public String sourceTag;
	public int followNums;

	//推荐文章列表
	public List<WorthBuyArticle> recommendList = new ArrayList<WorthBuyArticle>();

	//图片地址前缀
	public String imgHost;

	public WorthBuyAuthor(JSONObjectProxy jsonObject, String sourceTag) {
		if (jsonObject != null) {
			imgHost = jsonObject.optString("imghost");
			authorId = jsonObject.optString("authorId");
			authorName = jsonObject.optString("authorName");
			authorPic = WorthbuyTextUtils.resolveUrl(jsonObject.optString("authorPic"), imgHost);
			authorLevel = jsonObject.optString("authorLevel");
			hasFollowed = jsonObject.optInt("hasfollowed") != 0;
			inventoryNum = jsonObject.optInt("authorInventoryNum");
			id = jsonObject.optString("id");
			this.sourceTag = sourceTag;
			followNums = jsonObject.optInt("followNums");
			//解析recommend里面的article
			if (jsonObject.has("recommend") && jsonObject.getJSONArrayOrNull("recommend") != null) {
				// recommendList is created at its declaration, so it is empty, not null, when the
				// key is missing or holds no array.
				JSONArrayPoxy array = jsonObject.getJSONArrayOrNull("recommend");
				for (int i = 0; i < array.length(); i++) {
					JSONObjectProxy object = array.getJSONObjectOrNull(i);
					if (object != null) {
						// Entries are parsed as articles, and each gets its own like state.
						recommendList.add(new WorthBuyArticle(object));
					}
				}
			}
		}
	}

	@Override
	public final int getType() {
		return 52494353;
	}

	public final String getFollowNumsText() {
		// followNums is converted to a decimal string before it is limited to 99999.
		return WorthbuyTextUtils.limitCount(""+followNums, 99999, 0);
	}
}
