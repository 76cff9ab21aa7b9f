/*
 * Answers whether a jump switch is open by passing a long switch mask to a listener held on a
 * shared, lazily created instance; until setSwitchListener supplies one, every query returns
 * false. The bundle-name overload first maps the name to its mask through AuraBundleInfos.
 */
package com.weltetia.common.deeplinkhelper;

import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;

/**
 * 原生Deeplink开关
 *
 */
public class DeepLinkSwitch {
    public static DeepLinkSwitch mInstance = null;
    private SwitchListener mSwitchListener;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static DeepLinkSwitch getInstance() {
        if (mInstance == null) {
            mInstance = new DeepLinkSwitch();
        }
        return mInstance;
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.mSwitchListener = switchListener;
    }

    /**
     * 检测跳转开关是否打开
     *
     * @param switchValue
     * @return
     */
    public boolean isSwitchOpen(long switchValue) {
        return mSwitchListener == null ? false : mSwitchListener.isSwitchOpen(switchValue);
    }

    /**
     * 检测跳转开关是否打开
     *
     * @param bundleName
     * @return
     */
    public boolean isSwitchOpen(String bundleName) {
        return isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleName(bundleName));
    }

    public interface SwitchListener {
        /**
         * Receives the mask unchanged, so how its bits are read is left to the implementation.
         */
        boolean isSwitchOpen(long switchValue);
    }
}
