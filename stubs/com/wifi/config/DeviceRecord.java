/*
 * Stand-in for the Wi-Fi set-up device library (com.wifi.config), which is not served by any
 * registry. The devices it talks to can't be had here: a plain stand-in written from the app's
 * calls.
 */
package com.wifi.config;

/**
 * One device that answered a set-up search.
 */
public class DeviceRecord {

    private int state;
    private String name;
    private String ip;
    private String mac;
    private byte[] data;
    private boolean selected;

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
