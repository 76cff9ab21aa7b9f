/*
 * Extends AddressAllInfo with an AddAddressResponseResult, which the getter replaces with a new
 * empty object when none was set.
 */
package com.weltetia.common.entity.settlement;

public class AddAddressAllInfo extends AddressAllInfo {
    private AddAddressResponseResult addAddress;

    public void setAddAddress(AddAddressResponseResult addAddress) {
        this.addAddress = addAddress;
    }

    public AddAddressResponseResult getAddAddress() {
        return addAddress == null ? new AddAddressResponseResult() : addAddress;
    }
}
