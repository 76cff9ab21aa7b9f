/*
 * Applies a patch file on the manager's executor thread: initializes the shared PatchManager with
 * the app version, adds the file at patchPath, then loads the patches. On success it stores the
 * config's signature in manager.currentPatch; the outcome is reported either way.
 */
package com.weltetia.app.mall.hotfix;

import com.weltetia.app.mall.utils.FigureHandler;
import com.weltetia.common.BaseApplication;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class UsePatchTask implements Runnable {

    @Override
    public void run() {
        try {
            // Needed because init() may have returned early without creating PatchManager.
            manager.initPatchManager();
            manager.patchManager.init(manager.version);
            //add patch
            manager.patchManager.addPatch(patchPath);
            //load patches
            manager.patchManager.loadPatch();
            JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixUsePatch", "true", "HotFixManager.usePatch", null, FigureHandler.getVersionCode(BaseApplication.getInstance()) + "", "", "");
            // Once set, later usePatch() calls skip new patches until restart.
            manager.currentPatch = manager.config.getPatchSignature();
        } catch (Throwable t) {
            if (Log.D) {
                Log.e("hotfix", "usePatch: " + t);
            }
            JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixUsePatch", "false", "HotFixManager.usePatch", null, FigureHandler.getVersionCode(BaseApplication.getInstance()) + "", "", "");
        }
    }

    final HotFixManager2 manager;
    final String patchPath;

    UsePatchTask(HotFixManager2 manager, String patchPath) {
        this.manager = manager;
        this.patchPath = patchPath;
    }

}
