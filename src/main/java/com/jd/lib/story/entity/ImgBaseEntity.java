/*
 * Holds an image's ware id, URL and selection flag. It is Serializable so it can travel between
 * components, and it round-trips as text through toJson and parse. The decoded bitmap is cached
 * only softly and is left out of serialization.
 */
package com.jd.lib.story.entity;

import android.graphics.Bitmap;

import com.jd.lib.story.util.JsonParser;

import java.io.Serializable;
import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgBaseEntity implements Serializable {
	public static final String USER_PHOTO_WAREID = "";
	private static final long serialVersionUID = 6454297092248573144L;
	public String wareId;
	public String imgURL;
	/**
	 * Transient and soft, so the bitmap is lost on serialization and may be reclaimed under memory
	 * pressure. Callers must reload it when the reference or its get() is null.
	 */
	public transient SoftReference<Bitmap> refBitmap;
	public boolean isSelected = false;

	/**
	 * Builds JSON with org.json, so parse() can read it back. Null fields are omitted.
	 * refBitmap is left out.
	 */
	public String toJson() {
		JSONObject sb = new JSONObject();
		try {
			sb.put("wareId", wareId);
			sb.put("imgURL", imgURL);
			sb.put("isSelected", isSelected);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public void parse(String jsonString) {
		JSONObject object = null;
		try {
			// Malformed input throws here before any field is assigned, so the entity keeps its
			// previous values.
			object = new JSONObject(jsonString);
			this.wareId = JsonParser.getString(object, "wareId");
			this.imgURL = JsonParser.getString(object, "imgURL");
			this.isSelected = JsonParser.getBoolean(object, "isSelected");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
