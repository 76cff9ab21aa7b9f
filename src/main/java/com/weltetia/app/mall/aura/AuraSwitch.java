/*
 * Central switch for Aura. In the main process it registers a callback with AuraSwitchConfig when
 * Aura is in use, and isBundleEnabled combines the global switch, a per-bundle switch mask and
 * AuraConfig's per-bundle setting.
 */
package com.weltetia.app.mall.aura;

import com.weltetia.app.mall.aura.internal.AuraSwitchConfig;
import com.weltetia.aura.wrapper.AuraConfig;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;

/**
 * @description Aura开关总控制
 */
public class AuraSwitch {
    public static interface SwitchCallback {
        public void onAuraDisabled();
    }

    public static void initAuraSwitch() {
        // Other processes register nothing, so they never receive onAuraDisabled through this
        // path.
        if (!ProcessUtil.isMainProcess()){
            return;
        }
        boolean curCtrol = isAuraControlOn();
        Log.d("AuraSwitch", "current Control = " + curCtrol);
        if (curCtrol) {
            SwitchCallback cb = new AuraSwitchCallbackImpl();
            AuraSwitchConfig.getInstance().addListener(cb);
        }
    }

    public static void setAuraSwitch(boolean enabled) {
        AuraSwitchConfig.getInstance().refreshAuraSwitch(enabled);
    }

    public static DeepLinkSwitch.SwitchListener createSwitchListener() {
        // Returns a new listener on each call.
        return new AuraSwitchListener();
    }

    static boolean isAuraControlOn() {
        return AuraConfig.isUseAura();
    }

    /**
     * All three checks must pass; when the mask maps to no bundle name, the last check is skipped
     * and the result of the first two stands.
     */
    static boolean isBundleEnabled(long switchVal) {
        boolean rt = isAuraControlOn();
        if (rt) {
            // Check switch per bundle
            rt = AuraSwitchConfig.getInstance().isSwitchEnabled(switchVal);
        }
        if (rt) {
            String bundleName = AuraBundleInfos.getBundleNameFromSwitchMask(switchVal);
            if (bundleName != null) {
                rt = AuraConfig.isUseBundle(bundleName);
            }
        }
        return rt;
    }
}
