/*
 * Holds the server's reply after an address is saved: the recognised region, the client region
 * sent back, and a message, all set through setters.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 新增/修改地址的返回：服务端识别出的真实地区（realRegion，含经纬度与详细地址）、
 * 客户端所选地区有误时带回的地区（clientRegion，可能为空）和提示文字。
 * getRealRegion never returns null; the empty fallback is not stored.
 */
public class AddressAllInfo implements Serializable {
    private RealRegion realRegion;
    private AddressRegion clientRegion;
    private String message;

    public void setRealRegion(RealRegion realRegion) {
        this.realRegion = realRegion;
    }

    public RealRegion getRealRegion() {
        // When nothing is set, each call builds a new empty RealRegion, so two calls give
        // different objects and writes to the result are lost.
        return realRegion == null ? new RealRegion() : realRegion;
    }

    public void setClientRegion(AddressRegion clientRegion) {
        this.clientRegion = clientRegion;
    }

    public AddressRegion getClientRegion() {
        // Unlike getRealRegion, this may return null.
        return clientRegion;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
