/*
 * Keeps one lazily created manager that applies AndFix patches in the app's main process. At
 * startup, init() checks the saved .apatch file with the PatchVerifier and, if it passes, has
 * PatchManager init with the app version name and load the patch. Later, usePatch() queues a newer
 * patch on a single-thread executor through UsePatchTask. That task reads and writes this object's
 * patchManager, version, config and currentPatch fields. Every call on patchManager is preceded by
 * initPatchManager(), which creates the object if needed.
 */
package com.weltetia.app.mall.hotfix;

import android.os.Build;

import com.alipay.euler.andfix.patch.PatchManager;
import com.weltetia.app.mall.utils.FigureHandler;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HotFixManager2 {

    private static HotFixManager2 instance;
    /**
     * HotFixManager singleton that supplies the on/off switch, patch signature, local patch path,
     * attempt recording and the config request.
     */
    HotFixManager config;
    private PatchVerifier verifier;
    private ExecutorService executor;
    /**
     * Signature of the patch applied in this process, set only after a load succeeds; while it is
     * non-null, usePatch() schedules nothing more.
     */
    String currentPatch;
    PatchManager patchManager;
    /**
     * App version name, passed to PatchManager.init both at startup and in UsePatchTask.
     */
    String version;

    public static HotFixManager2 getInstance() {
        if (instance == null) {
            synchronized (HotFixManager2.class) {
                if (instance == null) {
                    instance = new HotFixManager2();
                }
            }
        }
        return instance;
    }

    private HotFixManager2() {
        config = HotFixManager.getInstance();
        verifier = new HotFixHandlerImpl();
        version = FigureHandler.getVersionName(BaseApplication.getInstance());
        // A single thread runs queued patch tasks one at a time, in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Creates PatchManager on first use, so init(), UsePatchTask and removeAllPatches() work no
     * matter which of them runs first.
     */
    final void initPatchManager() {
        if (Log.D) {
            Log.i("hotfix", "initPatchManager: " + patchManager + " , current patch=" + currentPatch);
        }
        if (patchManager == null) {
            patchManager = new PatchManager(BaseApplication.getInstance());
        }
    }

    /**
     * Yields <filesDir>/apatch/<signature>.apatch, using the patch signature from HotFixManager.
     */
    public final String getApatchPath() {
        return getPatchDir("apatch").getAbsolutePath() + "/"
                + HotFixManager.getInstance().getPatchSignature() + ".apatch";
    }

    /**
     * Creates the folder under the app's files directory when it is not already a directory; the
     * mkdirs result is not checked.
     */
    public static File getPatchDir(String dir) {
        File file = new File(BaseApplication.getInstance().getFilesDir(), dir);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Loads the saved patch in the main process, if the switch is open and the patch passes verification.
     */
    public final void init() {
        // init patches in main process
        if (!ProcessUtil.isMainProcess() || Build.VERSION.SDK_INT > 23) {
            // Outside the main process, or on SDK levels above 23, nothing is loaded, no attempt
            // is recorded and no config is requested.
            return;
        }
        // The attempt is recorded before isOpen() is read.
        config.recordLocalAttempt();
        if (Log.D) {
            Log.d("hotfix", "init: manufacture:" + Build.MANUFACTURER + ", model:" + Build.MODEL);
        }

        boolean hotFixConfig = config.isOpen();
        if (Log.D) {
            Log.d("hotfix", "init:hotFixConfig=" + hotFixConfig);
        }
        // The switch state is reported whether it is on or off.
        JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixSwitch", String.valueOf(hotFixConfig), "HotFixManager.init", null, FigureHandler.getVersionCode(BaseApplication.getInstance()) + "", "", "");

        //if switch is open , verify the patch before loading it
        if (hotFixConfig) {
            // If the saved patch fails verification, nothing is loaded and a verify-false event is
            // sent.
            if (!verifier.verifyPatch(getApatchPath())) {
                if (Log.D) {
                    Log.d("hotfix", "init:do not pass verify, will not use apatch");
                }
                JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixVerify", "false", "HotFixManager.init", null, FigureHandler.getVersionCode(BaseApplication.getInstance()) + "", "", "");
            } else {
                try {
                    initPatchManager();
                    //init patches
                    patchManager.init(version);
                    //load patches
                    patchManager.loadPatch();
                    if (Log.D) {
                        Log.d("hotfix", "init:PatchManager init & loadPatch");
                    }
                    JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixUsePatch", "true", "HotFixManager.init", null, FigureHandler.getVersionCode(BaseApplication.getInstance()) + "", "", "");
                    // Set only after init and loadPatch both return, so a failure leaves it null
                    // and a later usePatch() can still try.
                    currentPatch = config.getPatchSignature();
                } catch (Throwable t) {
                    if (Log.D) {
                        Log.e("hotfix", "init:something error happened in PatchManager init & loadPatch" + t);
                    }
                    JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixUsePatch", "false", "HotFixManager.init", null, FigureHandler.getVersionCode(BaseApplication.getInstance()) + "", "", "");
                }
            }
        }
        // Runs on every path that passed the process and SDK check, whether or not a patch was
        // loaded.
        config.requestConfig(null, "hotfix_android");
    }

    public final void reset() {
        verifier.reset();
    }

    /**
     * Loads the local patch on the executor thread.
     * If a patch is already in use, the new one is ignored until the app restarts.
     */
    public final void usePatch(boolean isNewPatch) {
        final String path = HotFixManager.getInstance().getLocalPatchPath();
        if (Log.D) {
            Log.e("hotfix", "usePatch: " + path);
        }
        // Marked before the switch is checked, so it is set even when the patch is ignored.
        config.setHasPatchData(true);
        if (Log.D) {
            Log.e("hotfix", "usePatch: isOpen=" + config.isOpen());
        }
        if (config.isOpen()) {
            if (Log.D) {
                Log.e("hotfix", "usePatch: right now , current patch=" + currentPatch);
            }
            // Only one patch is applied per process; a new one waits for the next app start.
            if (currentPatch != null) {
                if (Log.D) {
                    Log.w("hotfix", "usePatch: we are using a patch, ignore new patch this time, it will be used until the app restart");
                }
            } else {
                // Loading happens on the executor thread, not on the caller's thread.
                submitTask(new UsePatchTask(this, path));
            }
        } else {
            if (Log.D) {
                Log.e("hotfix", "usePatch: switch is closed cause of daily attempts limit");
            }
        }
    }

    public final void removeAllPatches() {
        if (Log.D) {
            Log.d("hotfix", "removeAllApatch:");
        }
        // Makes sure PatchManager exists even when init() returned early.
        initPatchManager();
        patchManager.removeAllPatch();
    }

    public final void submitTask(Runnable r) {
        executor.execute(r);
    }
}
