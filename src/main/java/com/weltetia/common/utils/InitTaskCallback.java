/*
 * Reports server config loading to a GlobalInitialization. Begin sets its begin flag, and both end
 * and error set its end flag. End also records whether any server config was loaded.
 */
package com.weltetia.common.utils;

import com.weltetia.common.runTimeConfig.ConfigUtil;

class InitTaskCallback implements ServerConfigManager.ServerConfigCallback {
    final GlobalInitialization owner;

    InitTaskCallback(GlobalInitialization globalInitialization) {
        this.owner = globalInitialization;
    }

    @Override
    public void onBegin() {
        this.owner.setTaskBeginFlag(1);
    }

    @Override
    public void onEnd() {
        this.owner.alreadyConfig = !ConfigUtil.sServerConfigHashMap.isEmpty();
        this.owner.setTaskEndFlag(1);
    }

    @Override
    public void onError() {
        this.owner.setTaskEndFlag(1);
    }
}
