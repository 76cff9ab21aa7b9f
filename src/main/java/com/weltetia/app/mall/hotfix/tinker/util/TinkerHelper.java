/*
 * Holds Tinker setup state in static fields between the steps JDAppLike calls. prepare builds the
 * load reporter, the patch reporter and the patch listener from the stored ApplicationLike, and
 * sends PatchStats to HotfixReporter. installTinker passes those to TinkerInstaller together with
 * an UpgradePatch. The enabled and installed flags decide whether installation happens.
 */
package com.weltetia.app.mall.hotfix.tinker.util;

import android.content.Context;

import com.weltetia.app.mall.hotfix.tinker.b.HotfixReporter;
import com.weltetia.app.mall.hotfix.tinker.b.PatchCheckListener;
import com.weltetia.app.mall.hotfix.tinker.b.PatchStats;
import com.weltetia.app.mall.hotfix.tinker.b.TinkerPatchReporter;
import com.weltetia.app.mall.hotfix.tinker.service.SampleResultService;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Tinker 安装入口：JDAppLike 依次调用 setApplicationLike、prepare、setEnabled、installTinker。
 */
public class TinkerHelper {
    private static ApplicationLike applicationLike;
    private static boolean enabled;
    private static boolean installed;

    private static LoadReporter loadReporter;
    private static PatchReporter patchReporter;
    private static PatchListener patchListener;

    public static void setApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    /**
     * Builds the reporters and the patch listener for the application set before, and sends the
     * patch statistics to HotfixReporter. Must follow setApplicationLike.
     */
    public static void prepare() {
        // Requires setApplicationLike to have been called first, since the application is read
        // from the stored ApplicationLike.
        Context context = applicationLike.getApplication();
        PatchStats.setCallback(new HotfixReporter());
        loadReporter = new DefaultLoadReporter(context);
        patchReporter = new TinkerPatchReporter(context);
        patchListener = new PatchCheckListener(context);
    }

    /**
     * Must be set to true before installTinker, or installation is skipped.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isInstalled() {
        return installed;
    }

    /**
     * Installs once, and only when enabled and prepared; the patch results go to
     * SampleResultService.
     */
    public static void installTinker(ApplicationLike appLike) {
        // A null patchListener means prepare has not run, and installed turns repeated calls into
        // no-ops.
        if (installed || !enabled || patchListener == null) {
            return;
        }
        // Uses the appLike argument rather than the stored one, so callers should pass the same
        // object.
        TinkerInstaller.install(appLike, loadReporter, patchReporter, patchListener,
                SampleResultService.class, new UpgradePatch());
        // Set only after install returns, so an exception leaves installed false and a later call
        // can try again.
        installed = true;
    }
}
