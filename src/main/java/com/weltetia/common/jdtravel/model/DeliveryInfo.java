/*
 * Holds the itinerary delivery's type and receiver details, with one getter and setter per field.
 * TravelDataHelper keeps a single static instance of it, which the booking pages share.
 */
package com.weltetia.common.jdtravel.model;

/**
 * The itinerary delivery of a flight booking: its type ("NOD" for none) and the receiver's name,
 * phone and address.
 */
public class DeliveryInfo {
	/**
	 * With "NOD" there is no delivery until a page sets another type. The text fields start empty
	 * rather than null, so readers can compare or join them at once; the setters still accept
	 * null.
	 */
	private String deliveryType = "NOD";
	private String name = "";
	private String phone = "";
	private String province = "";
	private String city = "";
	private String district = "";
	private String address = "";
	private String zipCode = "";

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
