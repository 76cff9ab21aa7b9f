/*
 * Holds a lookup result with a code, message, coordinate, detail line and an AddressRegion.
 * getAddress yields a new empty AddressRegion when none was set, so the nested getters stay
 * null-free.
 */
package com.weltetia.common.entity.settlement;

import android.text.TextUtils;

import java.io.Serializable;

public class CoordinateToRegion implements Serializable {
    public String addressDetail;
    private AddressRegion address;
    public int code;
    public int coord_type;
    public double latitude;
    public double longitude;
    public String message;
    public boolean isCloseLocateCity;

    public void setAddress(AddressRegion address) {
        this.address = address;
    }

    public AddressRegion getAddress() {
        return address == null ? new AddressRegion() : address;
    }

    public String getAddressDetail() {
        return TextUtils.isEmpty(addressDetail) ? "" : addressDetail;
    }
}
