/*
 * Holds one payment method read from a JSON object, or a whole reply whose paymentInfos array is
 * parsed into paymentInfoList by calling the same constructor on each item.
 */
package com.weltetia.common.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支付方式(旧模型): paymentType接口的一项, 或整个返回(paymentInfos列表)
 */
public class PaymentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id; // 支付方式ID (4 在线支付, 1 货到付款)
	public String name;
	public int typeId; // 支付方式分类ID
	public String typeName;
	public boolean available;
	public boolean selected;
	private ArrayList<PaymentInfo> paymentInfoList;

	public PaymentInfo() {
	}

	public PaymentInfo(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		// typeId and typeName fall back to id and name when the reply omits them, so a flat item
		// still carries a type.
		typeId = json.optInt("typeId", id);
		typeName = json.optString("typeName", name);
		// isAvailable is read first; only when that key is missing does available decide, and the
		// result is false when both keys are missing.
		available = json.optBoolean("isAvailable", json.optBoolean("available"));
		selected = json.optBoolean("selected");
		// paymentInfoList stays null when there is no paymentInfos array; array items that are not
		// objects are skipped.
		JSONArray list = json.optJSONArray("paymentInfos");
		if (list != null) {
			paymentInfoList = new ArrayList<PaymentInfo>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item != null) {
					paymentInfoList.add(new PaymentInfo(item));
				}
			}
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public boolean isAvailable() {
		return available;
	}

	public boolean isSelected() {
		return selected;
	}

	public ArrayList<PaymentInfo> getPaymentInfoList() {
		return paymentInfoList;
	}
}
