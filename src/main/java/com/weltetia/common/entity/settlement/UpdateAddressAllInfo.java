/*
 * Extends AddressAllInfo with an AddressResultResponse; the getter returns a new empty one rather
 * than null.
 */
package com.weltetia.common.entity.settlement;

public class UpdateAddressAllInfo  extends AddressAllInfo {
    private AddressResultResponse updateAddress;

    public void setUpdateAddress(AddressResultResponse updateAddress) {
        this.updateAddress = updateAddress;
    }

    public AddressResultResponse getUpdateAddress() {
        return updateAddress == null ? new AddressResultResponse() : updateAddress;
    }
}
