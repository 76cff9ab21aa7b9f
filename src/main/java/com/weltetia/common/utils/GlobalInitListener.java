/*
 * Reports a server-config load to GlobalInitialization, setting begin flag 1 on prepare and end
 * flag 1 on error or end; on end it also records whether any server config entries were loaded.
 */
package com.weltetia.common.utils;

import com.weltetia.common.runTimeConfig.ConfigUtil;

final class GlobalInitListener implements ServerConfigLoader.ServerConfigListener {
    final GlobalInitialization globalInit;

    GlobalInitListener(GlobalInitialization globalInitialization) {
        this.globalInit = globalInitialization;
    }

    @Override
    public final void onPrepare() {
        this.globalInit.setTaskBeginFlag(1);
    }

    @Override
    public final void onError() {
        this.globalInit.setTaskEndFlag(1);
    }

    @Override
    public final void onEnd() {
        this.globalInit.alreadyConfig = !ConfigUtil.sServerConfigHashMap.isEmpty();
        this.globalInit.setTaskEndFlag(1);
    }
}
