/*
 * Models a one-click-buy address that moves both ways between the client and the server. The JSON
 * constructor and toList parse server data into the fields. toAddressJSON writes a subset back for
 * saving. The two static or derived helpers turn paymentId into display text. The no-arg
 * constructor and the JSON constructor share the defaults paymentId 4 and pickId -1, so an address
 * built by either path starts with the same payment and pickup state.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一键购地址：收货人、地区、详细地址、坐标，以及该地址的支付方式（paymentId：1、200 货到付款，4 在线支付）
 * 和自提点（pickId 为 -1 时不自提）。
 */
public class NewEasyBuyAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0L, so a freshly built address sends id 0 from toAddressJSON until something
	 * assigns a real id.
	 */
	public Long id = 0L;
	public String name;
	public String mobile;
	public String phone;
	public int provinceId;
	public int cityId;
	public int countyId;
	public int townId;
	public String provinceName;
	public String cityName;
	public String countyName;
	/** Empty, as optString gives for a missing key. */
	public String townName = "";
	public String addressDetail;
	public String fullAddress = "";
	/**
	 * The JSON constructor passes the same 4 as its fallback, so a missing paymentId key and the
	 * no-arg constructor agree; getPaymentName shows 4 as 在线支付.
	 */
	public int paymentId = 4;
	/**
	 * Kept in step with the constructor's fallback of -1, so an address without a pickId key is
	 * treated the same as one built empty.
	 */
	public Integer pickId = -1;
	public String pickName;
	public boolean isDefaultFirst;
	public double latitude;
	public double longitude;
	public int coord_type;
	/**
	 * Private, unlike most fields; it is read through isDefaultAddr(), changed through
	 * setIsDefaultAddr and sent back in toAddressJSON.
	 */
	private boolean isDefaultAddr;
	private String areaExplainMsg;
	private String areaExplainUrl;

	public NewEasyBuyAddress() {
	}

	/**
	 * Each field is read from the key of the same name. phone, the four region names, pickName,
	 * isDefaultFirst and the two areaExplain fields are parsed here but are not written back by
	 * toAddressJSON.
	 */
	public NewEasyBuyAddress(JSONObjectProxy json) {
		id = json.optLong("id");
		name = json.optString("name");
		mobile = json.optString("mobile");
		phone = json.optString("phone");
		provinceId = json.optInt("provinceId");
		cityId = json.optInt("cityId");
		countyId = json.optInt("countyId");
		townId = json.optInt("townId");
		provinceName = json.optString("provinceName");
		cityName = json.optString("cityName");
		countyName = json.optString("countyName");
		townName = json.optString("townName");
		addressDetail = json.optString("addressDetail");
		fullAddress = json.optString("fullAddress");
		paymentId = json.optInt("paymentId", 4);
		pickId = json.optInt("pickId", -1);
		pickName = json.optString("pickName");
		isDefaultFirst = json.optBoolean("isDefaultFirst");
		isDefaultAddr = json.optBoolean("isDefaultAddr");
		// The coordinates fall back to 0 explicitly; that value goes straight back out in
		// toAddressJSON.
		latitude = json.optDouble("latitude", 0);
		longitude = json.optDouble("longitude", 0);
		coord_type = json.optInt("coord_type");
		areaExplainMsg = json.optString("areaExplainMsg");
		areaExplainUrl = json.optString("areaExplainUrl");
	}

	/** 数组为 null 时返回空表 */
	public static ArrayList<NewEasyBuyAddress> toList(JSONArrayPoxy array) {
		ArrayList<NewEasyBuyAddress> list = new ArrayList<NewEasyBuyAddress>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Null entries are skipped, so the list can be shorter than the array and indexes
				// need not match. For example, an array of three with a null in the middle gives
				// two addresses.
				JSONObjectProxy json = array.getJSONObjectOrNull(i);
				if (json != null) {
					list.add(new NewEasyBuyAddress(json));
				}
			}
		}
		return list;
	}

	/**
	 * 支付方式名称：1、200 货到付款，2 邮局汇款，3 商城自提，4 在线支付，5 公司转账；其他为空串。
	 */
	public static String resolvePaymentName(int paymentId) {
		// Cases 1 and 200 fall through to the same label. Any id outside 1 to 5 and 200, for
		// example 0 or 6, yields "".
		switch (paymentId) {
			case 1:
			case 200:
				return "货到付款";
			case 2:
				return "邮局汇款";
			case 3:
				return "商城自提";
			case 4:
				return "在线支付";
			case 5:
				return "公司转账";
			default:
				return "";
		}
	}

	/** 保存地址时提交的 JSON，字段与解析时相同 */
	public JSONObject toAddressJSON() throws JSONException {
		// Writes fifteen keys: the ids but not the region names, plus fullAddress, payment,
		// pickup, default flag and coordinates; phone, pickName and isDefaultFirst are not sent.
		JSONObject json = new JSONObject();
		// In org.json, putting a null value removes the key, so a null name, mobile, addressDetail
		// or fullAddress is left out of the output rather than sent as null.
		json.put("id", id);
		json.put("name", name);
		json.put("mobile", mobile);
		json.put("provinceId", provinceId);
		json.put("cityId", cityId);
		json.put("countyId", countyId);
		json.put("townId", townId);
		json.put("addressDetail", addressDetail);
		json.put("fullAddress", fullAddress);
		json.put("paymentId", paymentId);
		json.put("pickId", pickId);
		json.put("isDefaultAddr", isDefaultAddr);
		// JSONObject.put rejects NaN and infinite doubles with JSONException, so non-finite
		// coordinates make the whole method throw.
		json.put("latitude", latitude);
		json.put("longitude", longitude);
		json.put("coord_type", coord_type);
		return json;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhone() {
		return phone;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public int getCountyId() {
		return countyId;
	}

	public int getTownId() {
		return townId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getTownName() {
		return townName;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	/** The address line of the address lists (their key "showFullAddress"): region and detail. */
	public String getShowFullAddress() {
		// Returns the same fullAddress as getFullAddress; no region names are joined here.
		return fullAddress;
	}

	/** The payment line of the address lists (their key "paymentName"), after paymentId. */
	public String getPaymentName() {
		// Only 1 and 200 give 货到付款; every other id gives 在线支付. For example, paymentId 3 shows 在线支付
		// here, while resolvePaymentName(3) returns 商城自提.
		return paymentId == 1 || paymentId == 200 ? "货到付款" : "在线支付";
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public int getPaymentId() {
		return paymentId;
	}

	public Integer getPickId() {
		return pickId;
	}

	public String getPickName() {
		return pickName;
	}

	public boolean getIsDefaultFirst() {
		return isDefaultFirst;
	}

	public boolean isDefaultAddr() {
		return isDefaultAddr;
	}

	public void setIsDefaultAddr(boolean isDefaultAddr) {
		this.isDefaultAddr = isDefaultAddr;
	}

	public String getAreaExplainMsg() {
		return areaExplainMsg;
	}

	public String getAreaExplainUrl() {
		return areaExplainUrl;
	}
}
