/*
 * Holds an article card parsed from JSON, with its like state, and helpers that strip the id
 * prefix and format the like count.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.faxian.common.CountFormatter;

import org.json.JSONObject;

/**
 * 文章
 */
public final class WorthBuyArticle implements WorthBuyEntity {

	/**以下为文章所需自定义参数**/
	public String mainTitle;
	public String desc;
	public String inventoryImg;
	public String id;
	public String srv;
	public String authorId;
	public int likeNum;
	private String likeText;
	public boolean hasLiked;
	public int pos;
	public String channelName;
	/**
	 * pos, channelName and cursor are not read from JSON.
	 */
	public String cursor;

	public WorthBuyArticle(JSONObject object) {
		if(object != null) {
			// Only a hasLiked value that parses to 1 means liked; anything else leaves it false.
			if (object.has("hasLiked")) {
				String hasLikedStr = object.optString("hasLiked");
				int hasLiked = 0;
				try {
					hasLiked = Integer.parseInt(hasLikedStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.hasLiked = (1 == hasLiked);
			}
			if (object.has("likeNum")) {
				try {
					this.likeNum = object.optInt("likeNum",0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mainTitle = object.optString("mainTitle");
			desc = object.optString("desc");
			inventoryImg = object.optString("inventoryImg");
			id = object.optString("id");
			srv = object.optString("srv");
			authorId = object.optString("authorId");
		}
	}

	@Override
    public final int getType() {
        return 52494344;
    }

	public final String getTrimmedId() {
		// Drops everything up to and including the first "a_" and rewrites id in place; e.g.
		// "x_a_42" becomes "42". Because the field changes, a second call trims again only if
		// another "a_" remains.
		if (id.contains("a_")) {
			id = id.substring(id.indexOf("a_") + 2, id.length());
		}
		return id;
	}

	public final String getLikeNumText() {
		likeText = CountFormatter.formatCount(""+likeNum, 99999, 0);
		return likeText;
	}
}
