/*
 * Runs one-time native setup, guarded by the class lock and by whether bitmapKitUtils is still
 * null.
 */
package com.weltetia.common.network;

import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.BitmapkitUtils;
import com.weltetia.common.utils.JniUtils;

/**
 * 一些Native的初始化
 */
public class NativeInitHelper {

    private static BitmapkitUtils bitmapKitUtils;

    public synchronized static void initNativeSupport() {
        if (bitmapKitUtils == null) {
            // The field is set before the native calls, so if they throw, including linkage errors
            // caught as Throwable, later calls do not retry them.
            bitmapKitUtils = new BitmapkitUtils();
            try {
                JniUtils.getSHN();
                SafetyManager.compatibleOldVersion();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
