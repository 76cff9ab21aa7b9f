/*
 * Parses a JSON array of combo packs into SuitPackItem objects. Each pack's wares are parsed by
 * SuitWareItem.toList, and each pack starts collapsed.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐组合套装Item
 */
public final class SuitPackItem 
{
	/** 推荐组合套装包含的商品列表 */
	public ArrayList<SuitWareItem> combList;
	/** 推荐组合套装原价 */
	public String origPrice;
	/** 推荐组合套装省价 */
	public String savePrice;
	/** 推荐组合套装折后价 */
	public String suitPrice;
	
	/**推荐组合套装编号*/
	public long packId;

	/** 是否展开商品列表 */
	public boolean expanded;

	public static ArrayList<SuitPackItem> toList(JSONArray array) {
		ArrayList<SuitPackItem> list = new ArrayList<SuitPackItem>();
		// A null array gives an empty list. An element that isn't a JSON object is logged and
		// skipped.
		if(array != null) {
			int size = array.length();
			for(int i = 0; i < size; i++) {
				try {
					JSONObject object = array.getJSONObject(i);
					if (object != null) {
						SuitPackItem item = new SuitPackItem();
						// A missing combList makes optJSONArray return null, which
						// SuitWareItem.toList turns into an empty list, so combList is never null.
						item.combList = SuitWareItem.toList(object.optJSONArray("combList"));
						item.origPrice = object.optString("origPrice");
						item.savePrice = object.optString("savePrice");
						item.suitPrice = object.optString("suitPrice");
						// packId is read from the rfId key and becomes 0 when that key is missing.
						item.packId = object.optLong("rfId");
						item.expanded = false;
						list.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
}
