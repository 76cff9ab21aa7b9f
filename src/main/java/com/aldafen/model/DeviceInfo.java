package com.aldafen.model;

/**
 * Holder filled from a DeviceRecord. Fields start as empty strings, and the setters store whatever
 * is passed, including null.
 */
public final class DeviceInfo {
    /**
     * 设备名称
     */
    private String name = "";

    /**
     * 设备MAC地址
     */
    private String mac = "";

    public final String getName() {
        return name;
    }

    /**
     * to set the name of device.
     *
     * @param name name of device
     */
    public final void setName(final String name) {
        this.name = name;
    }

    public final String getMac() {
        return mac;
    }

    /**
     * to set the mac address of device.
     *
     * @param mac mac address
     */
    public final void setMac(final String mac) {
        this.mac = mac;
    }

}
