package com.weltetia.app.mall.hotfix.tinker.c;

import android.os.Environment;
import android.os.StatFs;

import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * 补丁前对设备条件的检查。
 */
public class PatchUtil {
    /** 可用空间不足 */
    public static final int ERROR_PATCH_ROM_SPACE = -12;
    /** 应用可用内存不足 */
    public static final int ERROR_PATCH_MEMORY_LIMIT = -13;
    /** 打补丁至少需要的应用内存（MB） */
    private static final int MIN_MEMORY_CLASS = 45;

    /**
     * ERROR_PATCH_OK when the data partition has at least minSpace bytes free and the app may use
     * at least MIN_MEMORY_CLASS MB; otherwise the matching error code.
     */
    public static int checkSpaceAndMemory(long minSpace, int maxMemoryClass) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long available = stat.getAvailableBytes();
        if (available < minSpace) {
            return ERROR_PATCH_ROM_SPACE;
        }
        if (maxMemoryClass < MIN_MEMORY_CLASS) {
            return ERROR_PATCH_MEMORY_LIMIT;
        }
        return ShareConstants.ERROR_PATCH_OK;
    }
}
