/*
 * Describes one vendor self-delivery store: ids, name, address, hours, coordinates, stock state,
 * distance, message and region ids. toJsonObject copies these into a new org.json object on each
 * call.
 */
package com.weltetia.common.entity;

import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商自配小店的详细信息
 *
 */
public class SopVenderSelfDeliveryStoreVO implements Serializable {
	private static final String TAG = "SopVenderSelfDeliverySt";
	/**
	 * 最近门店标记
	 */
	public static final int RECENTLY_MARK = 1;

	public int venderId;
	/**
	 * 门店id
	 */
	public long storeId;

	/**
	 * 门店名
	 */
	public String name;

	/**
	 * 门店地址
	 */
	public String storeAddress;

	/**
	 * 营业时间
	 */
	public String businessHours;

	/**
	 * 门店标记
	 */
	public int storeMark;

	/**
	 * 经度
	 */
	public double longitude;

	/**
	 * 纬度
	 */
	public double latitude;

	/**
	 * 是否最近使用的门店
	 */
	public int recentlyMark;

	/**
	 * 门店库存情况下0：有货 1：无货 2：地址有变化需要重新调用sku服务
	 */
	public int stockStatus;

	/**
	 * 门店所属库存
	 */
	public long warehouseId;

	/**
	 * 距离
	 */
	public String distance;

	/**
	 * 提示文字
	 */
	public String showMessage;

	/**
	 * 地址id
	 */
	public int idCity;
	/**
	 * 地址id
	 */
	public int idTown;
	/**
	 * 地址id
	 */
	public int idArea;
	/**
	 * 地址id
	 */
	public int idProvince;
	/**
	 * 所属的是哪家门店，1：平台 2：自营门店 4：第三方1 5：第三方2 6：第三方3
	 */
	public int itemType;
	/**
	 * 在哪显示，弹窗游标 A：修改收货地址弹窗;B:修改自提弹窗;C:修改配送弹窗
	 */
	public String where;

	/**
	 * Keys are written in the order listed, and a failure stops the writing at that key.
	 */
	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("venderId", venderId);
			json.put("storeId", storeId);
			// A null name, storeAddress, businessHours, distance, showMessage or where removes
			// that key instead of storing null.
			json.put("name", name);
			json.put("storeAddress", storeAddress);
			json.put("businessHours", businessHours);
			json.put("storeMark", storeMark);
			// JSONObject rejects NaN or infinite doubles with a JSONException. A NaN longitude
			// therefore leaves only venderId through storeMark in the object, and the catch logs
			// the error and returns that partial result.
			json.put("longitude", longitude);
			json.put("latitude", latitude);
			json.put("recentlyMark", recentlyMark);
			json.put("stockStatus", stockStatus);
			json.put("warehouseId", warehouseId);
			json.put("distance", distance);
			json.put("showMessage", showMessage);
			json.put("idCity", idCity);
			json.put("idTown", idTown);
			json.put("idArea", idArea);
			json.put("idProvince", idProvince);
			json.put("where", where);
		} catch (JSONException e) {
			OKLog.e(TAG, e);
		}
		return json;
	}
}
