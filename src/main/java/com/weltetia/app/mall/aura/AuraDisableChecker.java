/*
 * When the switch reports Aura disabled, turns AuraConfig off only if AuraSwitchConfig also
 * reports Aura as not enabled.
 */
package com.weltetia.app.mall.aura;

import com.weltetia.app.mall.aura.internal.AuraSwitchConfig;
import com.weltetia.aura.wrapper.AuraConfig;

final class AuraDisableChecker implements AuraSwitch.SwitchCallback {
    @Override
    public final void onAuraDisabled() {
        if (!AuraSwitchConfig.getInstance().isAuraEnabled()) {
            AuraConfig.setEnabled(false);
        }
    }
}
