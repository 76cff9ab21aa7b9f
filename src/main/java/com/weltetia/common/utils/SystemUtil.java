package com.weltetia.common.utils;

import android.os.Build;

/**
 * 系统相关的判断。
 */
public class SystemUtil {

    /**
     * Whether a fragment transaction is committed allowing state loss: before Honeycomb the state
     * is saved before onPause, so a commit then would throw.
     */
    public static boolean shouldAllowStateLoss() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }
}
