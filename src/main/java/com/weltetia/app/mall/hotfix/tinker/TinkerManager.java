/*
 * Drives Tinker from hot-fix events. onPatchLoaded hands the local patch file to Tinker for
 * installation, and onPatchCleared arranges removal of the running patch. Removal waits for a
 * screen-off broadcast and, when remove-kill is enabled, for the app moving to the background.
 * Both paths end in cleanPatchAndKill, which is guarded by the killed flag. Only the main and
 * patch processes act, and only once Tinker is installed.
 */
package com.weltetia.app.mall.hotfix.tinker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.weltetia.app.mall.JDAppLike;
import com.weltetia.app.mall.hotfix.HotFixConfig;
import com.weltetia.app.mall.hotfix.PatchListener;
import com.weltetia.common.utils.BackForegroundWatcher;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

public class TinkerManager implements PatchListener {
    /**
     * Checked before cleaning, so a second trigger (screen off and going to the background can
     * both fire) does nothing once this is set.
     */
    private boolean killed;
    /**
     * Created once and reused across onPatchCleared calls, so the object registered here is the
     * same one ForegroundPatchCleaner unregisters.
     */
    BackForegroundWatcher.BackForegroundListener foregroundListener;

    @Override
    public void onPatchLoaded() {
        if (!JDAppLike.tinkerInstalled || !(ProcessUtil.isMainProcess() || ProcessUtil.isPatchProcess())) {
            return;
        }

        try {
            TinkerInstaller.onReceiveUpgradePatch(JdSdk.getInstance().getApplication(), HotFixConfig.getInstance().getLocalPath());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPatchVerified() {
    }

    @Override
    public void onPatchCleared() {
        if (!JDAppLike.tinkerInstalled || !(ProcessUtil.isMainProcess() || ProcessUtil.isPatchProcess())) {
            return;
        }

        try {
            Tinker tinker = Tinker.with(JdSdk.getInstance().getApplication());
            // With no patch loaded there is nothing to remove, so no listeners are set up.
            if (tinker.isTinkerLoaded()) {
                new ScreenOffReceiver(JdSdk.getInstance().getApplication(), new ScreenOffPatchCleaner(this, tinker));

                if (HotFixConfig.getInstance().isRemoveKillEnabled()) {
                    if (foregroundListener == null) {
                        foregroundListener = new ForegroundPatchCleaner(this, tinker);
                    }

                    BackForegroundWatcher.getInstance().registerListener(foregroundListener);
                }
            }
        } catch (Throwable e) {
        }
    }

    final void cleanPatchAndKill(Tinker tinker) {
        if (!killed) {
            // Each step swallows its own failure, so the report and the process kills still run.
            try {
                tinker.cleanPatch();
            } catch (Throwable e) {
            }

            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerRemovePatch",
                    "", "", "", "", "", "");

            try {
                ShareTinkerInternals.killAllOtherProcess(JdSdk.getInstance().getApplication());
            } catch (Throwable e) {
            }

            //清理完后立马杀死自身进程
            android.os.Process.killProcess(android.os.Process.myPid());

            killed = true;
        }
    }

    static class ScreenOffReceiver {
        ScreenOffReceiver(Context appContext, ScreenOffCallback callback) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

            ScreenOffBroadcastReceiver broadcastReceiver = new ScreenOffBroadcastReceiver(this, callback);
            appContext.registerReceiver(broadcastReceiver, intentFilter);

        }

        interface ScreenOffCallback {
            void onScreenOff();
        }
    }
}
