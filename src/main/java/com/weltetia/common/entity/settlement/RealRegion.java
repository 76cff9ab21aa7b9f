/*
 * Extends Coordinate with a detail line and four AddressBase levels. Getters never return null:
 * the detail becomes an empty string, and each missing level becomes a new empty AddressBase. That
 * object is not stored, so changes to it are lost unless passed to the matching setter.
 */
package com.weltetia.common.entity.settlement;

import android.text.TextUtils;

public class RealRegion extends Coordinate {

    public String addressDetail;
    private AddressBase area;
    private AddressBase city;
    private AddressBase province;
    private AddressBase town;

    public String getAddressDetail() {
        return TextUtils.isEmpty(addressDetail) ? "" : addressDetail;
    }

    public void setArea(AddressBase area) {
        this.area = area;
    }

    public AddressBase getArea() {
        return area == null ? new AddressBase() : area;
    }

    public void setCity(AddressBase city) {
        this.city = city;
    }

    public AddressBase getCity() {
        return city == null ? new AddressBase() : city;
    }

    public void setProvince(AddressBase province) {
        this.province = province;
    }

    public AddressBase getProvince() {
        return province == null ? new AddressBase() : province;
    }

    public void setTown(AddressBase townBase) {
        town = townBase;
    }

    public AddressBase getTown() {
        return town == null ? new AddressBase() : town;
    }
}
