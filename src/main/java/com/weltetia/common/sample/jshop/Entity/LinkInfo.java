/*
 * Holds a title, description, URL and image string, read by key from a JSON object.
 */
package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

public class LinkInfo {
	
	public String title;
	public String desc;
	public String url;
	public String image;
	
	
	public LinkInfo(JSONObject jsonObject) {
		// With a null object all four fields stay null; for a key that is absent, optString gives
		// an empty string instead.
		if(jsonObject != null){
			title = jsonObject.optString("title");
			desc = jsonObject.optString("desc");
			url = jsonObject.optString("url");
			image = jsonObject.optString("image");
		}
	}
}
