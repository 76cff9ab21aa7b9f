package com.aldafen.listener;

import com.aldafen.model.DeviceInfo;

import java.util.List;

/**
 * Called on the search thread with a list that is cleared after each pass. Copy it to keep it.
 */
public interface DeviceListener {
    /**
     * to callback when devices was found.
     *
     * @param deviceList device list
     */
    void onDevicesFound(List<DeviceInfo> deviceList);

}
