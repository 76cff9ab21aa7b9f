/*
 * Holds one delivery address as public fields with getters and setters, and moves between screens
 * either as a Serializable or as a Parcelable. The Parcelable side does not write fields one by
 * one: writeToParcel serializes the whole object and CREATOR reads it back and casts it, so every
 * field, including the tag map, must stay serializable.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用户收货地址，由地址列表接口（JDJSON）解析；在页面间以 Parcelable 或 Serializable 传递。
 */
public class UserAddress implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	/**
	 * An int id, so an address that was never given one reads 0.
	 */
	public int id;
	public String name;
	public String mobile;
	public String where;
	public String addressDetail;
	public String pin;
	public String zip;
	public String identityCard;
	public String ProvinceName;
	public String CityName;
	public String CountryName;
	public String TownName;
	public int idProvince;
	public int idCity;
	public int idArea;
	public int idTown;
	public int typeId;
	public int addressType;
	public int coordType;
	public double latitudeDB;
	public double longitudeDB;
	public boolean isDefaultAddr;
	public boolean isAreaWrong;
	public boolean isNoIdTown;
	public boolean addressMatching;
	public String areaExplainMsg;
	public String areaExplainUrl;
	/**
	 * Stays null until set; as a HashMap it can travel through the serialized parcel.
	 */
	public HashMap<String, String> addressTagMap;

	/**
	 * Leaves ints at 0, booleans false and strings and the tag map null; parsing or the setters
	 * fill them.
	 */
	public UserAddress() {
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setIsDefaultAddr(boolean isDefaultAddr) {
		this.isDefaultAddr = isDefaultAddr;
	}

	/**
	 * Returns the flag that setIsDefaultAddr writes.
	 */
	public boolean IsDefaultAddr() {
		return isDefaultAddr;
	}

	public boolean getIsNoIdTown() {
		return isNoIdTown;
	}

	public boolean isAddressMatching() {
		return addressMatching;
	}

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

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		this.ProvinceName = provinceName;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		this.CityName = cityName;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		this.CountryName = countryName;
	}

	public String getTownName() {
		return TownName;
	}

	public void setTownName(String townName) {
		this.TownName = townName;
	}

	/**
	 * Boxes the int field, so the result is never null; an unset province reads as 0.
	 */
	public Integer getIdProvince() {
		return idProvince;
	}

	public void setIdProvince(int idProvince) {
		this.idProvince = idProvince;
	}

	/**
	 * Same boxing as getIdProvince, so an unset city reads as 0, never null.
	 */
	public Integer getIdCity() {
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

	public int getTypeId() {
		return typeId;
	}

	public void setAddressType(int addressType) {
		this.addressType = addressType;
	}

	public int getCoordType() {
		return coordType;
	}

	public void setCoordType(int coordType) {
		this.coordType = coordType;
	}

	public double getLatitudeDB() {
		return latitudeDB;
	}

	public void setLatitudeDB(double latitudeDB) {
		this.latitudeDB = latitudeDB;
	}

	public double getLongitudeDB() {
		return longitudeDB;
	}

	public void setLongitudeDB(double longitudeDB) {
		this.longitudeDB = longitudeDB;
	}

	public String getAreaExplainMsg() {
		return areaExplainMsg;
	}

	public String getAreaExplainUrl() {
		return areaExplainUrl;
	}

	@Override
	public int describeContents() {
		// Returns 0 since no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the whole object through Java serialization, which also carries the tag map.
		dest.writeSerializable(this);
	}

	public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
		public UserAddress createFromParcel(Parcel source) {
			// Reads back the serialized copy and casts it; the parcel must have been written by
			// writeToParcel above, or the cast fails.
			return (UserAddress) source.readSerializable();
		}

		public UserAddress[] newArray(int size) {
			// Creates an array of nulls for the framework to fill.
			return new UserAddress[size];
		}
	};
}
