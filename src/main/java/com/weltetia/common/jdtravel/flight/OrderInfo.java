/*
 * Builds an order summary from JSON. The opt getters give "" or 0 for missing keys. The status
 * code is mapped to a display label, and insurance entries are then read from the InsureInfo array
 * in the first element of insureInfoList. Insurance reading stops at the first failure; entries
 * already added stay in insureList.
 */
package com.weltetia.common.jdtravel.flight;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.weltetia.common.jdtravel.util.FlightJsonParser;

public final class OrderInfo {
	public String businessType = ""; // 子项目类型
	
	/**
	 * 订单当前状态文字提示
	 */
	public String orderGoods = "", orderStatusText = "", paymentMethod = "", flightDate = "", flightTime = "";
	public long orderMoney; // 支付金额
	public int orderStatus; // 订单状态
	public long orderCode; // 订单号

	public OrderInfo(JSONObject obj) {
		orderGoods = obj.optString("orderGoods");
		businessType = obj.optString("businessType");
		paymentMethod = obj.optString("paymentMethod");
		orderMoney = obj.optLong("orderMoney");
		orderStatus = obj.optInt("orderStatus");
		orderCode = obj.optLong("orderCode");
		flightDate = obj.optString("flightDate");
		flightTime = obj.optString("flightTime");
		// Codes 1 to 5 have their own labels and 6 and 7 share one; any other code leaves
		// orderStatusText "".
		switch (obj.optInt("orderStatus")) {
		case 1:
			orderStatusText = "等待付款";
			break;
		case 2:
			orderStatusText = "出票中";
			break;
		case 3:
			orderStatusText = "出票成功";
			break;
		case 4:
			orderStatusText = "出票失败";
			break;
		case 5:
			orderStatusText = "已退款";
			break;
		case 6:
		case 7:
			orderStatusText = "已取消";
			break;
		default:
			break;
		}
		
		try {
			// A missing insureInfoList, an empty salePrice or count, or a non-numeric salePrice or
			// count throws here or below and ends insurance reading.
			JSONArray insureArray = FlightJsonParser.getJSONArrayOrNull("InsureInfo", (FlightJsonParser.getJSONArrayOrNull("insureInfoList", obj)).getJSONObject(0));
            for (int i = 0; i < insureArray.length(); i++) {
                JSONObject insureObj = insureArray.getJSONObject(i);
                // A null entry returns from the constructor, so any later entries are not read.
                if (insureObj == null)
                    return;
                Insurance insurance = new Insurance();
                insurance.name = insureObj.optString("name");
                // Example: salePrice "30" gives price 30, while "" throws NumberFormatException,
                // which the catch below absorbs.
                insurance.price = Integer.parseInt(insureObj.optString("salePrice"));
                insurance.count = Integer.parseInt(insureObj.optString("count"));
                insureList.add(insurance);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	List<Insurance> insureList = new ArrayList<Insurance>();
	
	/**
	 * Returns the list object itself, so a caller's changes show up in this order.
	 */
	public final List<Insurance> getInsureList() {
		return insureList;
	}
	
}
