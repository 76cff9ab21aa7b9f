/*
 * Adds an integer address id to what AddressResultResponse carries, through a plain setter and
 * getter.
 */
package com.weltetia.common.entity.settlement;

public class AddAddressResponseResult extends AddressResultResponse {

	private int AddressId;

	public void setAddressId(int addressId) {

		AddressId = addressId;
	}

	public int getAddressId() {

		return AddressId;
	}

}
