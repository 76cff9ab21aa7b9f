/*
 * Flow-charge order record built field by field from a JSONObject; toList maps a JSONArray of such
 * objects into a list.
 */
package com.weltetia.common.phonecharge.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量充值的订单记录
 */
public class FlowOrder implements Serializable {
	
    public long orderId;
    public int orderStatus;
    public String orderStatusName;
    public long skuId;
    public String skuName;
    public int mutCode;
    public String mutName;
    public int areaCode;
    public String areaName;
    public int faceAmount;
    public double orderPrice;
    public double onlinePay;
    public int source;
    public String sourceName;
    public String created;
    public int quantity;
    public String mobile;
    public int areaUsed;
    public String areaUsedName;
	
	public FlowOrder(JSONObject json) {
		parse(json);
	}
	
	/**
	 * The opt getters do not throw on missing keys: they leave 0 for numbers, an empty string for
	 * strings, and NaN for orderPrice and onlinePay.
	 */
	private void parse(JSONObject json){
		orderId=json.optLong("orderId");
		orderStatus=json.optInt("orderStatus");
		orderStatusName=json.optString("orderStatusName");
		skuId=json.optLong("skuId");
		skuName=json.optString("skuName");
		mutCode=json.optInt("mutCode");
		mutName=json.optString("mutName");
		areaCode=json.optInt("areaCode");
		areaName=json.optString("areaName");
		faceAmount=json.optInt("faceAmount");
		orderPrice=json.optDouble("orderPrice");
		onlinePay=json.optDouble("onlinePay");
		source=json.optInt("source");
		sourceName=json.optString("sourceName");
		created=json.optString("created");
		quantity=json.optInt("quantity");
		mobile=json.optString("mobile");
		areaUsed=json.optInt("areaUsed");
		areaUsedName=json.optString("areaUsedName");
	}
	
	/** 解析出错时返回已解析的部分 */
	public static ArrayList<FlowOrder> toList(JSONArray json) {
		// Null input gives null, while any array gives a non-null list.
		if(json == null){
			return null;
		}
		ArrayList<FlowOrder> list = null;
		try {
			list = new ArrayList<FlowOrder>();
			for (int i = 0; i < json.length(); i++) {
				// getJSONObject throws for an element that is not an object, so [order, order, 5,
				// order] yields the first two orders and prints the exception.
				if(json.getJSONObject(i)!=null){
					list.add(new FlowOrder(json.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
