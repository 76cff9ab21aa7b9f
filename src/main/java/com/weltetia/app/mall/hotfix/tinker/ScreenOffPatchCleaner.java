/*
 * Screen-off callback that passes the stored Tinker instance to the manager's cleanPatchAndKill,
 * so a cleared patch is removed once the screen turns off.
 */
package com.weltetia.app.mall.hotfix.tinker;

import com.tencent.tinker.lib.tinker.Tinker;

class ScreenOffPatchCleaner implements TinkerManager.ScreenOffReceiver.ScreenOffCallback {
    final TinkerManager manager;
    final Tinker tinker;

    ScreenOffPatchCleaner(TinkerManager manager, Tinker tinker) {
        this.manager = manager;
        this.tinker = tinker;
    }

    @Override
    public void onScreenOff() {
        manager.cleanPatchAndKill(tinker);
    }

}
