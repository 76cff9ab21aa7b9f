/*
 * Copies title, desc, url and image from a share JSON object. Missing keys become empty strings,
 * and a null object throws.
 */
package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

public final class ShareInfo2 {
	public String title;
	public String desc;
	public String url;
	public String image;

	public ShareInfo2(JSONObject jo) {
		this.title = jo.optString("title");
		this.desc = jo.optString("desc");
		this.url = jo.optString("url");
		this.image = jo.optString("image");
	}
}
