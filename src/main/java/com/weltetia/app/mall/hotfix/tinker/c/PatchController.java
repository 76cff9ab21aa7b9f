/*
 * Process-wide singleton that decides from HotFixConfig and HotFixExceptionGuard whether a patch
 * may run, and keeps a marker in a private preferences file while patching. onPatchServiceStart
 * writes the start time and onPatchResult removes it, so isPatching is true between those two
 * calls, and still true after a restart if no result arrived.
 */
package com.weltetia.app.mall.hotfix.tinker.c;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.weltetia.app.mall.hotfix.HotFixConfig;
import com.weltetia.app.mall.hotfix.HotFixExceptionGuard;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 决定补丁能否应用，并记录正在进行的补丁：补丁服务启动时记下，出结果时清除。
 */
public class PatchController {
    private static final String TAG = "Tinker.PatchController";
    private static final String PREFS = "tinker_patch_controller";
    private static final String KEY_PATCHING = "patching_since";

    private static PatchController instance;
    private final Context context;

    private PatchController(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PatchController getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance.
        if (instance == null) {
            instance = new PatchController(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A patch is allowed only while hot-fix is on for this device and the patch has not crashed
     * the app before.
     */
    public boolean isPatchAllowed(String patchMd5) {
        HotFixConfig config = HotFixConfig.getInstance();
        boolean allowed = config.isOpen() && !config.isInBlackList()
                && !HotFixExceptionGuard.getInstance().hasHotFixException(patchMd5);
        TinkerLog.i(TAG, "isPatchAllowed %s: %b", patchMd5, allowed);
        return allowed;
    }

    public void onPatchServiceStart(Intent intent) {
        // apply writes asynchronously; the value is the start time, though isPatching checks only
        // that the key exists.
        prefs().edit().putLong(KEY_PATCHING, System.currentTimeMillis()).apply();
    }

    public void onPatchResult() {
        prefs().edit().remove(KEY_PATCHING).apply();
    }

    /** 是否有补丁正在进行（补丁服务已启动但还没有结果） */
    public boolean isPatching() {
        return prefs().contains(KEY_PATCHING);
    }
}
