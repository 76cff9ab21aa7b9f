/*
 * Describes a resolved address as four AddressBase levels, a detail line, a coordinate type and
 * latitude/longitude. Each level getter returns a new empty AddressBase when its field is null, so
 * callers can chain getName() without null checks.
 */
package com.weltetia.common.entity.settlement;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressRegion implements Serializable {
    private AddressBase area;
    private AddressBase province;
    private AddressBase city;
    private AddressBase town;
    public String addressDetail;
    public int coord_type;
    public double Latitude;
    public double Longitude;

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public int getCoord_type() {
        return coord_type;
    }

    public void setTown(AddressBase town) {
        this.town = town;
    }

    public AddressBase getTown() {
        // The fallback object is not stored, so writing to it leaves this region unchanged; call
        // setTown to keep a value.
        return town == null ? new AddressBase() : town;
    }

    public void setProvince(AddressBase province) {
        this.province = province;
    }

    public AddressBase getProvince() {
        return province == null ? new AddressBase() : province;
    }

    public void setCity(AddressBase city) {
        this.city = city;
    }

    public AddressBase getCity() {
        return city == null ? new AddressBase() : city;
    }

    public void setArea(AddressBase area) {
        this.area = area;
    }

    public AddressBase getArea() {
        return area == null ? new AddressBase() : area;
    }

    public String getAddressDetail() {
        return TextUtils.isEmpty(addressDetail) ? "" : addressDetail;
    }
}
