/*
 * Extends AddressAllInfo with a save Flag and an AddAddressResponseResult; the getter returns a
 * new empty result instead of null.
 */
package com.weltetia.common.entity.settlement;

public class EasyBuyAddAddressAllInfo extends AddressAllInfo {
    /** 保存是否成功 */
    public boolean Flag;
    private AddAddressResponseResult addAddress;

    public void setAddAddress(AddAddressResponseResult addAddress) {
        this.addAddress = addAddress;
    }

    public AddAddressResponseResult getAddAddress() {
        return addAddress == null ? new AddAddressResponseResult() : addAddress;
    }
}
