/*
 * Reads one province from a JSON object: its name, and its id taken from the key idProvince.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * 直邮商品可配送的省份，CityMode1 的上级。
 */
public class ProvinceMode1 implements Serializable {
	private String name;
	private int id;

	/**
	 * Needs a non-null object, because the first read calls a method on it.
	 */
	public ProvinceMode1(JSONObjectProxy jsonObject) {
		name = jsonObject.optString("name");
		id = jsonObject.optInt("idProvince");
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
