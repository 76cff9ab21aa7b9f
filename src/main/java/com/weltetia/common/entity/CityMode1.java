/*
 * Parses a JSON array into city entries whose fields depend on methodType, and toList keeps those
 * with a non-empty name. For DIRECT_WARE, the optional args give the parent province at index 0
 * and a product at index 1.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class CityMode1 implements Serializable {
	public static final int DIRECT_WARE = 0;
	private static final long serialVersionUID = -402570607546268634L;
	private String name;
	private int id;
	private long productId;
	private ProvinceMode1 parent;

	/**
	 * Any other methodType leaves all fields at defaults, so getName gives "" and toList drops the
	 * entry.
	 */
	private CityMode1(JSONObjectProxy jsonObject, int methodType, Object[] args) {
		switch (methodType) {
			case DIRECT_WARE:
				// Missing or wrong-typed args fall back to null, so calls without params set no
				// parent and register nothing.
				ProvinceMode1 provinceMode1 = (args != null && args.length > 0 && args[0] != null && args[0] instanceof ProvinceMode1) ? (ProvinceMode1) args[0] : null;
				Product product = (args != null && args.length > 1 && args[1] != null && args[1] instanceof Product) ? (Product) args[1] : null;
				setName(jsonObject.optString("name"));
				setId(jsonObject.optInt("idCity"));
				setProductId(jsonObject.optLong("skuid"));
				setParent(provinceMode1);
				// Registration happens before toList checks the name, so dropped cities still land
				// in the product's map under their sku id.
				if (product != null) {
					product.putInCityMode1Map(getProductId(), this);
				}
				break;

		}

	}

	/**
	 * 直邮商品可配送区域
	 */
	public static ArrayList<CityMode1> toList(JSONArrayPoxy jsonArray, int methodType) {
		return toList(jsonArray, methodType, null);
	}

	public static ArrayList<CityMode1> toList(JSONArrayPoxy jsonArray, int methodType, Object[] methodParams) {
		// A null array gives null, but an empty one gives an empty list. On a JSONException, the
		// cities read so far are returned.
		if (jsonArray == null)
			return null;
		ArrayList<CityMode1> list = null;
		try {
			list = new ArrayList<CityMode1>();
			for (int i = 0; i < jsonArray.length(); i++) {
				CityMode1 model = new CityMode1(jsonArray.getJSONObject(i), methodType, methodParams);
				if (!TextUtils.isEmpty(model.getName()))
					list.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public ProvinceMode1 getParent() {
		return parent;
	}

	public void setParent(ProvinceMode1 parent) {
		this.parent = parent;
	}
}
