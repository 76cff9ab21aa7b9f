/*
 * Asks the package manager for the package's info with no flags and returns true if that succeeds,
 * false on NameNotFoundException.
 */
package com.weltetia.common.utils.pay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 支付应用是否装在本机
 */
public class PayAppChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
