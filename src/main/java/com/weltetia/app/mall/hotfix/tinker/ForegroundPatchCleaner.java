/*
 * Listener that TinkerManager registers once a loaded patch has been cleared and remove-kill is
 * enabled. It ignores a return to the foreground and acts only when the app goes to the
 * background: it reports the event, then removes the patch and kills the process.
 */
package com.weltetia.app.mall.hotfix.tinker;

import com.weltetia.common.utils.BackForegroundWatcher;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.tencent.tinker.lib.tinker.Tinker;

class ForegroundPatchCleaner implements BackForegroundWatcher.BackForegroundListener {
    final TinkerManager manager;
    final Tinker tinker;

    ForegroundPatchCleaner(TinkerManager manager, Tinker tinker) {
        this.manager = manager;
        this.tinker = tinker;
    }

    @Override
    public void onBackToForeground() {
    }

    @Override
    public void onForeToBackground() {
        try {
            //用完直接注销此监听
            BackForegroundWatcher.getInstance().unRegisterListener(
                    manager.foregroundListener);
        } catch (Throwable e) {
        }

        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerRemoveKill",
                "", "", "", "", "", "");

        // Runs last, since it ends the process.
        manager.cleanPatchAndKill(tinker);
    }

}
