package com.jd.device;

import android.content.Context;

import com.jd.device.info.DeviceInfoCollector;

public class DeviceSdk {

    private static Context mContext = null;

    private DeviceSdk() {
    }

    public final static DeviceSdk getInstance() {
        return SingletonHolder.instance;
    }

    public static void init(Context context) {
        mContext = (context != null ? context.getApplicationContext() : null);
        return;
    }

    public Context getContext() {
        return mContext;
    }

    public void refreshDeviceInfo() {
        DeviceInfoCollector.loadDeviceInfo();
        return;
    }

    public String getDeviceInfo(String jdtp, String jdp, String wid, String guid, String cuid) {
        return DeviceInfoCollector.buildDeviceInfo(jdtp, jdp, wid, guid, cuid);
    }

    private static class SingletonHolder {
        private static final DeviceSdk instance = new DeviceSdk();
    }

}
