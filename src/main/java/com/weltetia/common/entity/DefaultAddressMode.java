/*
 * A read-only snapshot of a default address. The constructor copies four names and four ids out of
 * a JSON object once, and only getters follow, so the values never change afterwards.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * The user's default delivery address as the product detail's dynamic info sends it: the names
 * and ids of province, city, county and town.
 */
public class DefaultAddressMode implements Serializable {
	private String provinceName;
	private String cityName;
	private String countyName;
	private String townName;
	private String provinceId;
	private String cityId;
	private String countyId;
	private String townId;

	public DefaultAddressMode(JSONObjectProxy object, int function) {
		// A null object leaves all eight fields null rather than failing, so callers must
		// null-check every getter result.
		if (object != null) {
			provinceName = object.getStringOrNull("provinceName");
			cityName = object.getStringOrNull("cityName");
			countyName = object.getStringOrNull("countyName");
			townName = object.getStringOrNull("townName");
			// Ids are kept as strings, as sent, with no parsing to numbers.
			provinceId = object.getStringOrNull("provinceId");
			cityId = object.getStringOrNull("cityId");
			countyId = object.getStringOrNull("countyId");
			townId = object.getStringOrNull("townId");
		}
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

	public String getProvinceId() {
		return provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCountyId() {
		return countyId;
	}

	public String getTownId() {
		return townId;
	}
}
