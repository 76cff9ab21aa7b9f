/*
 * Plain serializable state holder for an address picker. It has no logic of its own, and callers
 * fill it level by level through setters. Candidate data (AddressInfo), current selections
 * (AddressAreas) and numeric ids are stored separately. Nothing here keeps an id in step with its
 * selected area, so callers must set both.
 */
package com.weltetia.common.entity;

import com.weltetia.common.entity.AddressInfo.AddressAreas;

import java.io.Serializable;

/**
 * 地址选择器的状态：四级地区的候选数据（省、市、区县、乡镇），各级当前选中的地区及其 id，
 * 缺少某级时是否显示提示图标，以及对应的 AddressGlobal。
 */
public class JDAddress implements Serializable {
	/**
	 * Serialization id. Every non-transient field, including the AddressInfo, AddressAreas and
	 * AddressGlobal ones, must be serializable for an instance to serialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Current ids are public with setters only, so they are read directly from the field. Each is
	 * 0 until set.
	 */
	public int currProvinceId;
	public int currCityId;
	public int currAreaId;
	public int currTownsId;
	/**
	 * Public flags with no accessors; callers read and write them directly. Both are false until
	 * set.
	 */
	public boolean isShowAreaPromptIcon;
	public boolean isShowTownsPromptIcon;
	/**
	 * Candidate data for each level; null until its setter is called.
	 */
	private AddressInfo provices;
	private AddressInfo city;
	private AddressInfo area;
	private AddressInfo town;
	/**
	 * Current selection at each level, held apart from the matching id field.
	 */
	private AddressAreas currProviceAddressAreas;
	private AddressAreas currCityAddressAreas;
	private AddressAreas currAreaAddressAreas;
	private AddressAreas currTownsAddressAreas;
	private AddressGlobal addressGlobal;

	public AddressInfo getProvices() {
		return provices;
	}

	public void setProvices(AddressInfo provices) {
		this.provices = provices;
	}

	public AddressInfo getCity() {
		return city;
	}

	public void setCity(AddressInfo city) {
		this.city = city;
	}

	public AddressInfo getArea() {
		return area;
	}

	public void setArea(AddressInfo area) {
		this.area = area;
	}

	public AddressInfo getTown() {
		return town;
	}

	public void setTown(AddressInfo town) {
		this.town = town;
	}

	public AddressAreas getCurrProviceAddressAreas() {
		return currProviceAddressAreas;
	}

	public void setCurrProviceAddressAreas(AddressAreas areas) {
		this.currProviceAddressAreas = areas;
	}

	public AddressAreas getCurrCityAddressAreas() {
		return currCityAddressAreas;
	}

	public void setCurrCityAddressAreas(AddressAreas areas) {
		this.currCityAddressAreas = areas;
	}

	public AddressAreas getCurrAreaAddressAreas() {
		return currAreaAddressAreas;
	}

	public void setCurrAreaAddressAreas(AddressAreas areas) {
		this.currAreaAddressAreas = areas;
	}

	public AddressAreas getCurrTownsAddressAreas() {
		return currTownsAddressAreas;
	}

	public void setCurrTownsAddressAreas(AddressAreas areas) {
		this.currTownsAddressAreas = areas;
	}

	public void setCurrProvinceId(int currProvinceId) {
		this.currProvinceId = currProvinceId;
	}

	public void setCurrCityId(int currCityId) {
		this.currCityId = currCityId;
	}

	public void setCurrAreaId(int currAreaId) {
		this.currAreaId = currAreaId;
	}

	public void setCurrTownsId(int currTownsId) {
		this.currTownsId = currTownsId;
	}

	public AddressGlobal getAddressGlobal() {
		return addressGlobal;
	}

	public void setAddressGlobal(AddressGlobal addressGlobal) {
		this.addressGlobal = addressGlobal;
	}
}
