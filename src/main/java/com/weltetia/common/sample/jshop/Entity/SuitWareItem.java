/*
 * Parses a JSON array of combo-pack wares into SuitWareItem objects, one per object element.
 * SuitPackItem.toList calls it for each pack's combList.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐组合套装商品Item
 */
public final class SuitWareItem 
{
	/** 推荐组合套装商品名称 */
	public String wareName;
	/** 推荐组合套装商品图像URL */
	public String imgPath;
	/** 推荐组合套装商品品牌名称描述 */
	public String promName;
	/** 推荐组合套装商品品牌名称描述颜色标识 */
	public int promFlag;
	/** 推荐组合套装商品会员价 */
	public String memberPrice;
	/** 推荐组合套装商品会员描述 */
	public String promDesc;
	/** 推荐组合套装商品京东价 */
	public String jdPrice;
	/**推荐组合套装商品ID*/
	public long wareId;
	/** 山姆会员价，空时只显示京东价 */
	public String samsPrice;
	/** 活动标签 */
	public String activityLabel;
	public static ArrayList<SuitWareItem> toList(JSONArray array) 
	{
		ArrayList<SuitWareItem> list = new ArrayList<SuitWareItem>();
		// Null input gives an empty list, which keeps SuitPackItem.combList non-null. Elements
		// that aren't JSON objects are logged and skipped.
		if(array != null) {
			int size = array.length();
			for(int i = 0; i < size; i++) {
				try {
					JSONObject object = array.getJSONObject(i);
					if (object != null) {
						SuitWareItem item = new SuitWareItem();
						item.wareName = object.optString("wareName");
						item.imgPath = object.optString("imgPath");
						// memberPrice is read from the mPrice key.
						item.memberPrice = object.optString("mPrice");
						item.promDesc = object.optString("promDesc");
						item.jdPrice = object.optString("jdPrice");
						item.promFlag = object.optInt("promFlag");
						// wareId defaults to -1 when absent, so -1 rather than 0 marks an unknown
						// ware. promFlag defaults to 0.
						item.wareId = object.optLong("wareId",-1);
						item.promName = object.optString("promName");
						item.samsPrice = object.optString("samsPrice");
						item.activityLabel = object.optString("activityLabel");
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
