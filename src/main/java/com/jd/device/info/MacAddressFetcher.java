package com.jd.device.info;

import android.net.wifi.WifiManager;

class MacAddressFetcher extends Thread {
  private final WifiManager wifiManager;
  private final Object lock;
  private final DeviceUtil.MacAddressListener2 listener;
  
  MacAddressFetcher(WifiManager wifiManager, Object lock, DeviceUtil.MacAddressListener2 listener)
  {
    this.wifiManager = wifiManager;
    this.lock = lock;
    this.listener = listener;
  }
  
  @Override
  public void run() {
    String macAddress;
    int i = 0;
    while (true) {
      macAddress = wifiManager.getConnectionInfo().getMacAddress();
      if (macAddress != null || i >= 5) {
        break;
      }
      i++;
      synchronized (lock) {
        try
        {
          lock.wait(500L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    listener.setMacAddress(macAddress);
  }
}
