/*
 * Builds the recent unfinished orders from an org.json array. toList wraps each object element in
 * a RecentUnfinishedOrder, whose constructor copies the order's id, status fields, button flag,
 * presale data and image URLs. Fields are set only at construction, and getImageurl hands out the
 * stored list itself.
 */
package com.weltetia.common.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人中心最近未完成的订单（userUnfinishedOrderList）：状态、操作按钮、预售信息和商品图片
 */
public class RecentUnfinishedOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private String orderId;
	private String orderStatus;
	private String orderStatusName;
	private String buttonHidden;
	private YushouOrder yushouOrder;
	private ArrayList<String> imageurl = new ArrayList<String>();

	public RecentUnfinishedOrder(JSONObject json) {
		orderId = json.optString("orderId");
		orderStatus = json.optString("orderStatus");
		orderStatusName = json.optString("orderStatusName");
		// An order without buttonHidden counts as hidden, because the fallback passed is the
		// string "true".
		buttonHidden = json.optString("buttonHidden", "true");
		yushouOrder = YushouOrder.fromJson(json);
		JSONArray images = json.optJSONArray("imageurl");
		// A missing or non-array imageurl leaves the list empty.
		for (int i = 0; images != null && i < images.length(); i++) {
			imageurl.add(images.optString(i));
		}
	}

	public static ArrayList<RecentUnfinishedOrder> toList(JSONArray array) {
		ArrayList<RecentUnfinishedOrder> list = new ArrayList<RecentUnfinishedOrder>();
		// A null array gives an empty list. Elements that are not objects are skipped, so
		// positions in the result can differ from positions in the array.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject order = array.optJSONObject(i);
			if (order != null) {
				list.add(new RecentUnfinishedOrder(order));
			}
		}
		return list;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public String getButtonHidden() {
		return buttonHidden;
	}

	public YushouOrder getYushouOrder() {
		return yushouOrder;
	}

	public ArrayList<String> getImageurl() {
		return imageurl;
	}
}
