package com.weltetia.app.mall.hotfix.tinker.service;

import com.weltetia.app.mall.hotfix.tinker.util.TinkerRestartHelper;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.jdsdk.JdSdk;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

/**
 * we can restart process when we are at background or screen off
 */
public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(final PatchResult result) {
        // The do/while(false) block lets break leave early on a null result without a return.
        do {
            if (result == null) {
                TinkerLog.e(TAG, "SampleResultService received null result!!!!");
                break;
            }
            TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

            //first, we want to kill the recover process
            TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

            // is success and newPatch, delete the raw file and restart
            if (result.isSuccess) {
                // The raw patch file is deleted only after a successful patch.
                deleteRawPatchFile(new File(result.rawPatchFilePath));

                //not like TinkerResultService, I want to restart just when I am at background!
                try {
                    if (checkIfNeedKill(result)) {
                        restartProcess();
                    } else {
                        TinkerLog.i(TAG, "I have already install the newly patch version!");
                    }
                } catch (Throwable e) {
                    // If checkIfNeedKill throws, the service still restarts, so a successful patch
                    // is never left unapplied.
                    TinkerLog.i(TAG, "Tinker may not be installed", e);
                    restartProcess();
                }
            }
        } while (false);
    }

    /**
     * Kills the process at once only while the app is in the background. Otherwise the restart is
     * handed to a ScreenOffRestarter, which is created here and not kept.
     */
    private void restartProcess() {
        //we can wait for the lock screen has shown
        if (TinkerRestartHelper.isInBackground()) {
            TinkerLog.i(TAG, "it is in background, just restart process");
            killProcessQuietly();
        } else {
            TinkerLog.i(TAG, "tinker wait screen to restart process");
            new TinkerRestartHelper.ScreenOffRestarter(getApplicationContext(), new KillListener(this));
        }
    }

    /**
     * Each step has its own try, so if killing the other processes fails, the app still exits.
     */
    final void killProcessQuietly() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        try {
            ShareTinkerInternals.killAllOtherProcess(JdSdk.getInstance().getApplication());
        } catch (Throwable ignored) {
        }
        try {
            BaseFrameUtil.exit(BaseFrameUtil.getInstance().getCurrentMyActivity());
        } catch (Throwable ignored) {
        }
    }
}
