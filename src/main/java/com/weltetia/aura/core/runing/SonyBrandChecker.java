/*
 * Reports whether the device is Sony-made; DelegateResources reads it once at class load.
 */
package com.weltetia.aura.core.runing;

import android.os.Build;

/**
 * 判断是否为索尼设备，是则返回true
 */
class SonyBrandChecker {

    private static final String[] sonyBrands = {
            "Sony",
            "SEMC",
    };

    public static boolean isSonyBrand() {

        boolean re = false;

        if (Build.BRAND != null) {
            for (String brand : sonyBrands) {
                if (Build.BRAND.equalsIgnoreCase(brand)) {
                    return true;
                }
            }
        }

        if (Build.MANUFACTURER != null) {
            for (String brand : sonyBrands) {
                // The manufacturer test is a case-insensitive substring match, so "Sony Mobile"
                // counts, unlike the exact brand match.
                if (Build.MANUFACTURER.toLowerCase().indexOf(brand.toLowerCase()) != -1) {
                    return true;
                }
            }
        }
        return re;
    }

}
