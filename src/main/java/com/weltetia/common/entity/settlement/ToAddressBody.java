/*
 * Request body for looking up an address by coordinates; the chosen AddressParamer sits in a
 * private field beside the public ones.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 按坐标查地区/地址的请求体：坐标系类型、经纬度，选中地址时带上其详细地址与完整地址。
 */
public class ToAddressBody implements Serializable {
    public int coord_type;
    public double latitude;
    public double longitude;
    public String addressDetail;
    public String fullName;
    /**
     * Not copied into addressDetail or fullName; callers fill those fields themselves.
     */
    private AddressParamer addressParamer;

    public void setAddressParamer(AddressParamer addressParamer) {
        this.addressParamer = addressParamer;
    }

    public AddressParamer getAddressParamer() {
        return addressParamer;
    }
}
