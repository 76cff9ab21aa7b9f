package com.jd.device.info;

class MacAddressReceiver implements DeviceUtil.MacAddressListener2
{
  @Override
  public void setMacAddress(String macAddress)
  {
    synchronized (this)
    {
      DeviceUtil.macAddress = macAddress;
      DeviceUtil.already = true;
      notifyAll();
    }
  }
}
