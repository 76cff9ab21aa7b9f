/*
 * Extends Tinker's default patch check with app rules applied in sequence, each running only while
 * the code is still ERROR_PATCH_OK. The rules cover free space and memory, a per-file failure
 * count, a match with the already loaded version, PatchController approval, and the platform named
 * in the patch meta. The first failing rule fixes the returned code, and pass or fail is reported
 * to PatchStats.
 */
package com.weltetia.app.mall.hotfix.tinker.b;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.app.mall.hotfix.tinker.PatchConfig;
import com.weltetia.app.mall.hotfix.tinker.c.PatchController;
import com.weltetia.app.mall.hotfix.tinker.c.PatchUtil;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;
import java.util.Properties;

public class PatchCheckListener extends DefaultPatchListener {
    /**
     * Per-app heap limit from ActivityManager, in megabytes, read once at construction.
     */
    private final int maxMemoryClass;

    public PatchCheckListener(Context context) {
        super(context);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        maxMemoryClass = am.getMemoryClass();
        TinkerLog.i("Tinker.SamplePatchListener", "application maxMemory:" + maxMemoryClass);
    }

    @Override
    public int patchCheck(String path) {
        File patchFile = new File(path);
        TinkerLog.i("Tinker.SamplePatchListener", "receive a patch file: %s, file size:%d", path, SharePatchFileUtil.getFileOrDirectorySize(patchFile));
        int returnCode;

        returnCode = super.patchCheck(path);

        if (returnCode == ShareConstants.ERROR_PATCH_OK) {
            // PatchUtil decides from the fixed byte count and the memory class.
            returnCode = PatchUtil.checkSpaceAndMemory(62914560L, maxMemoryClass);
        }
        if (returnCode == ShareConstants.ERROR_PATCH_OK) {
            String fileMD5 = SharePatchFileUtil.getMD5(patchFile);
            SharedPreferences manualPrefs = context.getSharedPreferences(
                    ShareConstants.TINKER_SHARE_PREFERENCE_CONFIG, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            int numLoadFail = manualPrefs.getInt(fileMD5, 0);
            // Failure counts are keyed by the patch file's MD5, e.g. a count of 3 gives -9 and
            // skips the later checks, while a count of 2 moves on to the loaded-version check.
            if (numLoadFail >= 3) {
                returnCode = -9;
            } else {
                Tinker tinker = Tinker.with(context);
                if (tinker.isTinkerLoaded()) {
                    TinkerLoadResult loadResult = tinker.getTinkerLoadResultIfPresent();
                    // A patch whose MD5 equals the currently loaded version gives -8.
                    if (loadResult != null && fileMD5.equals(loadResult.currentVersion)) {
                        returnCode = -8;
                    }
                }
            }

            if (returnCode == ShareConstants.ERROR_PATCH_OK) {
                returnCode = PatchController.getInstance(context).isPatchAllowed(fileMD5)
                        ? ShareConstants.ERROR_PATCH_OK
                        : -10;
            }
        }
        if (returnCode == ShareConstants.ERROR_PATCH_OK) {
            Properties properties = ShareTinkerInternals.fastGetPatchPackageMeta(patchFile);
            if (properties == null) {
                returnCode = -11;
            } else {
                String platform = properties.getProperty("platform");
                TinkerLog.i("Tinker.SamplePatchListener", "get platform:" + platform);
                // The match is exact, so with PLATFORM set to "all" the patch meta must also say
                // "all". A missing meta or property gives -11.
                if (platform == null || !platform.equals(PatchConfig.PLATFORM)) {
                    returnCode = -11;
                }
            }
        }

        PatchStats.reportPatchCheck(returnCode == 0);
        return returnCode;
    }
}
