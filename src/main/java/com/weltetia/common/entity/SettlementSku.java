/*
 * Holds item data for settlement marking and converts it to and from org.json objects. parser and
 * toJSONObject use the same thirteen keys, so an object written by one can be read back by the
 * other. mark is handled by neither method.
 */
package com.weltetia.common.entity;

import com.weltetia.common.entity.settlement.Mark;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标记结算信息对应的商品信息
 *
 */
public class SettlementSku implements Serializable {
	private static final String TAG = "SettlementSku";
	/**
	 * 大件
	 */
	public boolean bigItem;
	/**
	 * 是否是工厂直送商品
	 */
	public boolean factoryShip;
	public boolean lspType;
	/**
	 * 商品图片地址
	 */
	public String skuImgUrl;
	/**
	 * 商品名称
	 */
	public String skuName;
	/**
	 * 商品数量
	 */
	public long skuNum;

	public boolean supportInstall;//是否支持安装

	/**
	 * 供应商id
	 */
	public long venderId;
	public int venderType;
	public Mark mark;
	public long skuId;
	public boolean yanbao;
	public boolean isRemoteSku;//是否属于海外购
	public int sxType;//是否属于生鲜商品

	/**
	 * Missing keys do not throw: the opt calls yield false, 0 or "" (no skuNum gives 0), so absent
	 * data looks like real zero values. Every listed field is overwritten, so a reused instance
	 * loses its old values.
	 */
	public void parser(JSONObject json) {
		bigItem = json.optBoolean("bigItem");
		factoryShip = json.optBoolean("factoryShip");
		lspType = json.optBoolean("lspType");
		skuImgUrl = json.optString("skuImgUrl");
		skuName = json.optString("skuName");
		skuNum = json.optLong("skuNum");
		supportInstall = json.optBoolean("supportInstall");
		venderId = json.optLong("venderId");
		venderType = json.optInt("venderType");
		skuId = json.optLong("skuId");
		yanbao = json.optBoolean("yanbao");
		isRemoteSku = json.optBoolean("isRemoteSku");
		sxType = json.optInt("sxType");
	}

	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		// A JSONException is logged and the object built so far is returned, so the caller always
		// gets a non-null object.
		try {
			json.put("bigItem", bigItem);
			json.put("factoryShip", factoryShip);
			json.put("lspType", lspType);
			// org.json drops the key when the value is null, so a null skuImgUrl or skuName is
			// omitted here and read back by parser as "".
			json.put("skuImgUrl", skuImgUrl);
			json.put("skuName", skuName);
			json.put("skuNum", skuNum);
			json.put("supportInstall", supportInstall);
			json.put("venderId", venderId);
			json.put("venderType", venderType);
			json.put("skuId", skuId);
			json.put("yanbao", yanbao);
			json.put("isRemoteSku", isRemoteSku);
			json.put("sxType", sxType);
		} catch (JSONException e) {
			OKLog.e(TAG, e);
		}
		return json;
	}

	public String getSkuImgUrl() {
		return skuImgUrl;
	}

	public void setSkuImgUrl(String value) {
		this.skuImgUrl = value;
	}
}
