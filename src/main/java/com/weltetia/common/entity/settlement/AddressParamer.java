/*
 * Plain holder of one looked-up address with public fields and read-only getters; the coordinates
 * read 0.0 until filled.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 按坐标或关键字查到的一个地址（CoordinateToAddress.addressList 的一项）：名称、详细地址、
 * 完整地址和经纬度。
 */
public class AddressParamer implements Serializable {
    public String title;
    public String addressDetail;
    public String fullName;
    /**
     * No coordinate system is kept here, unlike Coordinate.
     */
    public double latitude;
    public double longitude;

    public String getTitle() {
        return title;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getFullName() {
        return fullName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
