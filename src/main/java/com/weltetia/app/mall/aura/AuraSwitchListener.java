/*
 * Answers deep-link switch queries for the plugin system. Code 1 asks whether plugin control as a
 * whole is on. Any other code is treated as one plugin's switch mask, checked through AuraSwitch
 * and then reported as a tracking event; the global check sends no event.
 */
package com.weltetia.app.mall.aura;

import android.app.Application;

import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

/**
 * 插件开关监听
 * */
final class AuraSwitchListener implements DeepLinkSwitch.SwitchListener {

    AuraSwitchListener() {
    }

    @Override
    public boolean isSwitchOpen(long switchCode) {
        boolean isOpen;
        if (switchCode == 1) {
            // 判断插件系统是否打开
            isOpen = AuraSwitch.isAuraControlOn();
        } else {
            // 判断各个插件是否打开
            isOpen = AuraSwitch.isBundleEnabled(switchCode);
            // The bundle name and the result are joined as "name_true" or "name_false" to form the
            // event's value.
            String bundleName = AuraBundleInfos.getBundleNameFromSwitchMask(switchCode);
            Application app = JdSdk.getInstance().getApplication();
            JDMtaUtils.sendCommonData(app.getBaseContext(), "AuraMaiDianAuraSwitch", bundleName + "_" + isOpen, "SwitchListener.isSwitchOpen", null, "" + PackageInfoUtil.getVersionCode(), "", "");
        }
        return isOpen;
    }
}
