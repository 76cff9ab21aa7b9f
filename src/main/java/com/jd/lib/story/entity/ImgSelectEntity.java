/*
 * Builds selectable image entries from the wareInfoList array, copying ware id, image URL,
 * dateScore and source. An entry is marked selected when its wareId matches any item in the list
 * of items already selected.
 */
package com.jd.lib.story.entity;

import android.text.TextUtils;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgSelectEntity extends ImgBaseEntity {
	public static final String INFO_LIST = "wareInfoList";
	public static final String WARE_ID = "wareId";
	public static final String DATE_SOURCE = "dateScore";
	public static final String IMG_DATA = "imgData";
	public static final String IMG_URL = "imgURL";
	public static final String SOURCE = "source";

	public static final String TAG = ImgSelectEntity.class.getName();
	public String dateScore;
	public String source;

	public static ArrayList parse(JSONObject object,
			ArrayList<ImgBaseEntity> seletedList) {
		ArrayList list = new ArrayList();

		// A null object returns an empty list, never null. seletedList must not be null, since it
		// is iterated for every element.
		if (object == null || TextUtils.isEmpty(object.toString())) {
			return list;
		}

		JSONArray array = JsonParser.getJSONArray(object, INFO_LIST);
		try {
			// A JSONException on one element stops the loop, and the entries parsed so far are
			// returned.
			for (int i = 0; i < array.length(); i++) {
				ImgSelectEntity entity = new ImgSelectEntity();
				JSONObject item = array.getJSONObject(i);
				entity.wareId = JsonParser.getString(item, WARE_ID);
				entity.imgURL = JsonParser.getString(item, IMG_URL);
				entity.dateScore = JsonParser.getString(item, DATE_SOURCE);
				entity.source = JsonParser.getString(item, SOURCE);
				// One linear scan per entry, so the cost is entries times selected items. The flag
				// is only ever set here, never cleared.
				for (ImgBaseEntity selectedItem : seletedList) {
					if (entity.wareId.equals(selectedItem.wareId)) {
						entity.isSelected = true;
					}
				}
				list.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
