/*
 * A serializable holder for one delivery address on the checkout page. It has no parsing logic:
 * callers fill the public fields directly or through the setters, and read them the same way or
 * through the getters. Only id, name, mobile, where and the three gift fields have setters, so
 * every other field can only be written directly. There is no validation, so numeric ids default
 * to 0 and strings and the gift sender fields to null until something assigns them.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 改版结算页-收货地址
 */
public class NewCurrentOrderAddress implements Serializable {
	/**
	 * Fixed at 1, so instances serialized earlier still deserialize while the field layout stays
	 * compatible; changing it makes those older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	public int id; // 地址ID
	public String name;
	public String mobile;
	public String where;
	public String addressDetail;
	public String pin;
	public String zip;
	public String identityCard; // 身份证号(海外购)
	public String provinceName;
	public String cityName;
	public String countryName;
	public String townName;
	public int idProvince;
	public int idCity;
	public int idArea;
	public int idTown;
	public boolean addressDefault;
	public boolean giftBuyHidePrice; // 礼品购隐藏价格
	public String giftSenderConsigneeName; // 礼品购送礼人
	public String giftSenderConsigneeMobile;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public String getPin() {
		return pin;
	}

	public String getZip() {
		return zip;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getTownName() {
		return townName;
	}

	/**
	 * Autoboxes the int field, so the result is never null; a province never assigned comes back
	 * as 0, not null.
	 */
	public Integer getIdProvince() {
		return idProvince;
	}

	/**
	 * Same autoboxing as getIdProvince, so an unset city gives 0 and never null, unlike getIdArea
	 * and getIdTown, which return plain int.
	 */
	public Integer getIdCity() {
		return idCity;
	}

	public int getIdArea() {
		return idArea;
	}

	public int getIdTown() {
		return idTown;
	}

	/**
	 * Named with get rather than is, so code that only looks for the is-prefix boolean convention
	 * will not treat it as a property.
	 */
	public boolean getAddressDefault() {
		return addressDefault;
	}

	/**
	 * The three gift fields have setters but no getters here, so reading them back has to go
	 * through the public fields.
	 */
	public void setGiftBuyHidePrice(boolean giftBuyHidePrice) {
		this.giftBuyHidePrice = giftBuyHidePrice;
	}

	public void setGiftSenderConsigneeName(String giftSenderConsigneeName) {
		this.giftSenderConsigneeName = giftSenderConsigneeName;
	}

	public void setGiftSenderConsigneeMobile(String giftSenderConsigneeMobile) {
		this.giftSenderConsigneeMobile = giftSenderConsigneeMobile;
	}
}
