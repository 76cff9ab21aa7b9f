package com.weltetia.app.mall.aura;

import com.weltetia.app.mall.aura.internal.AuraSwitchConfig;
import com.weltetia.aura.wrapper.AuraConfig;

final class AuraDisableChecker implements AuraSwitch.AuraStateCallback {
    @Override
    public final void onAuraStateCheck() {
        if (!AuraSwitchConfig.getInstance().isAuraEnabled()) {
            AuraConfig.setEnabled(false);
        }
    }
}
