/*
 * Matches the lower-cased manufacturer by substring and checks case 1 before case 2; a null
 * manufacturer is read as empty and gives 0.
 */
package com.weltetia.common.utils;

import android.os.Build;

/**
 * 手机ROM类型：1 小米，2 华为，0 其它（按厂商判断）
 */
public class RomTypeUtil {

    public static int getRomType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return 1;
        }
        if (manufacturer.contains("huawei")) {
            return 2;
        }
        return 0;
    }
}
