/*
 * Reads sale categories from a response: toList looks up categoryList itself, so callers pass the
 * whole response, and builds one entity per object entry through the constructor, which copies the
 * id, name, both icons and sourceValue.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀分类：id、名称、选中 / 未选中图标。
 */
public class MiaoshaCategoryEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public int cateId;
	public String categoryName;
	public String selectImg;
	public String unSelectImg;
	public String sourceValue;

	public MiaoshaCategoryEntity(JSONObjectProxy json) {
		cateId = json.optInt("cateId");
		categoryName = json.optString("categoryName");
		selectImg = json.optString("selectImg");
		unSelectImg = json.optString("unSelectImg");
		sourceValue = json.optString("sourceValue");
	}

	/**
	 * 读取应答中的 "categoryList"；没有时返回空表。
	 */
	public static List<MiaoshaCategoryEntity> toList(JSONObjectProxy response) {
		List<MiaoshaCategoryEntity> list = new ArrayList<MiaoshaCategoryEntity>();
		// A null response is handled here as well, so it also ends in the empty list.
		JSONArrayPoxy array = response == null ? null : response.getJSONArrayOrNull("categoryList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObjectProxy json = array.getJSONObjectOrNull(i);
				if (json != null) {
					list.add(new MiaoshaCategoryEntity(json));
				}
			}
		}
		return list;
	}
}
