/*
 * A floor item built from a server floor object. The base class takes the templateId; this class
 * keeps the whole object plus its page and module ids, and parcels the object as JSON text.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 由接口楼层数据生成的楼层：保留原始数据和页面、模块 id（埋点用）
 */
public abstract class JshopTrimFloorItem extends JshopFloorItem {

	public JSONObject data;
	public String pageId;
	public String moduleId;

	public JshopTrimFloorItem(JSONObject json) {
		super(json);
		// The object is stored by reference, so later edits to that JSONObject show up here too.
		this.data = json;
		if (json != null) {
			this.pageId = json.optString("pageId");
			this.moduleId = json.optString("moduleId");
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.pageId);
		dest.writeString(this.moduleId);
		dest.writeString(this.data == null ? null : this.data.toString());
	}

	protected JshopTrimFloorItem(Parcel in) {
		super(in);
		this.pageId = in.readString();
		this.moduleId = in.readString();
		String json = in.readString();
		if (json != null) {
			try {
				this.data = new JSONObject(json);
			} catch (JSONException e) {
				// Text that no longer parses leaves data null instead of failing the whole
				// unparcel.
				this.data = null;
			}
		}
	}
}
