/*
 * Starts native crash reporting once the switch turns open and reporting is not yet enabled; a
 * change to closed leaves reporting as it is.
 */
package com.weltetia.app.mall.crash;

import com.weltetia.lib.crash.NativeCrashReport;

final class NativeCrashSwitchListener implements NativeCrashManager.SwitchListener {
    @Override
    public void onSwitchChanged() {
        if(NativeCrashSwitch.getInstance().isOpen()) {
            if(!NativeCrashManager.nativeCrashEnabled) {
                NativeCrashReport.init();
                NativeCrashManager.nativeCrashEnabled = NativeCrashReport.isNativeLoaded();
            }
        }
    }
}
