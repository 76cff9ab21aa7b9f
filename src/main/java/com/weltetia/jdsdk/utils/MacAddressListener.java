package com.weltetia.jdsdk.utils;

/**
 * Given the device's MAC address once it is read (null when it can't be).
 */
public interface MacAddressListener {
    void setMacAddress(String macAddress);
}
