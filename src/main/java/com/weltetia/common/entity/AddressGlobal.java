/*
 * Holds the delivery region now chosen: ids and names from province down to town, detail text, and
 * a flag saying whether it came from a saved address. parseUserAddress overwrites every field from
 * a UserAddress, and getDomesticAddress joins the names into one line.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 当前选择的配送地区（省、市、区县、乡镇）；isUserAddress 为 true 时来自用户的收货地址（id 为地址 id，where 为详细地址）。
 */
public class AddressGlobal implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private int idProvince;
	private int idCity;
	private int idArea;
	private int idTown;
	private String provinceName;
	private String cityName;
	private String areaName;
	private String townName;
	private String where;
	private String addressDetail;
	private boolean isUserAddress;

	/**
	 * 以收货地址覆盖当前地区，并标记为用户地址。
	 */
	public void parseUserAddress(UserAddress address) {
		// A null address leaves the current region, and its isUserAddress flag, untouched.
		if (address == null) {
			return;
		}
		setId(address.getId());
		setIdProvince(address.getIdProvince());
		setIdCity(address.getIdCity());
		setIdArea(address.getIdArea());
		setIdTown(address.getIdTown());
		setProvinceName(address.getProvinceName());
		setCityName(address.getCityName());
		setAreaName(address.getCountryName());
		setTownName(address.getTownName());
		setWhere(address.getWhere());
		setAddressDetail(address.getAddressDetail());
		// The flag is set true unconditionally, even if the address's ids are zero or its names
		// are empty.
		setIsUserAddress(true);
	}

	/**
	 * 省、市、区县、乡镇名称以 separator 连接（空的跳过）；withDetail 为 true 时再接上详细地址。
	 */
	public String getDomesticAddress(String separator, boolean withDetail) {
		StringBuilder builder = new StringBuilder();
		// The detail is a fifth part only when withDetail is true; otherwise null takes its place
		// and is skipped.
		String[] parts = {provinceName, cityName, areaName, townName, withDetail ? addressDetail : null};
		for (String part : parts) {
			// TextUtils.isEmpty treats null and empty alike, so both are skipped.
			if (TextUtils.isEmpty(part)) {
				continue;
			}
			// The separator goes only between parts, never at the ends. Example: province A, city
			// null, area C, town empty and separator - give A-C.
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(part);
		}
		return builder.toString();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdProvince() {
		return idProvince;
	}

	public void setIdProvince(int idProvince) {
		this.idProvince = idProvince;
	}

	public int getIdCity() {
		return idCity;
	}

	public void setIdCity(int idCity) {
		this.idCity = idCity;
	}

	public int getIdArea() {
		return idArea;
	}

	public void setIdArea(int idArea) {
		this.idArea = idArea;
	}

	public int getIdTown() {
		return idTown;
	}

	public void setIdTown(int idTown) {
		this.idTown = idTown;
	}

	public String getProvinceName() {
		// The name getters turn null into an empty string; getWhere below returns the raw value,
		// which may be null.
		return provinceName == null ? "" : provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName == null ? "" : cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaName() {
		return areaName == null ? "" : areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getTownName() {
		return townName == null ? "" : townName;
	}

	public void setTownName(String townName) {
		this.townName = townName;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public boolean getIsUserAddress() {
		return isUserAddress;
	}

	public void setIsUserAddress(boolean isUserAddress) {
		this.isUserAddress = isUserAddress;
	}
}
