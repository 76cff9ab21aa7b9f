package com.jd.cpa.security;

final class CpaMacReceiver implements CpaDeviceInfo.CpaMacListener {
    @Override
    public void setMacAddress(String macAddress) {
        synchronized (this) {
            CpaDeviceInfo.macAddress = macAddress;
            CpaDeviceInfo.already = true;
            this.notifyAll();
        }
    }
}
