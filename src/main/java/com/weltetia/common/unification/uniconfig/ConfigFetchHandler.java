/*
 * Acts on a fetched icon configuration by comparing its data version with the one stored in
 * preferences. An unchanged version hands control back to the controller to finish downloads. A
 * new non-empty list is saved, its version is recorded, and icon downloads are restarted.
 */
package com.weltetia.common.unification.uniconfig;

import com.weltetia.common.utils.CommonBase;

import java.util.List;

class ConfigFetchHandler implements ConfigFetchCallback {
    final UnIconConfigController controller;
    ConfigFetchHandler(UnIconConfigController controller) {
        this.controller = controller;
    }
    @Override
    public void onConfigFetched(List<IconConfigModel> configs, long dataVersion) {
        long currentDataVersion = CommonBase.getLongFromPreference("uni_config_data_version", 0L);
        if (currentDataVersion == dataVersion) {
            controller.download4NotFinish();
        } else if (configs != null && configs.size() > 0){
            boolean saved = false;
            // Version 0 is the preference default, so nothing has been stored yet and the list
            // initializes the store instead of updating it.
            if (currentDataVersion == 0) {
                saved = IconConfigStore.getInstance().initIcons(configs);
            } else {
                saved = IconConfigStore.getInstance().updateIcons(configs);
            }
            // The version is written only after a successful save, so a failed save keeps the old
            // version and the next fetch tries again.
            if (saved) {
                CommonBase.putLongToPreference("uni_config_data_version", dataVersion);
                IconConfigLoader.getInstance().refreshIcons(configs);
            }
        }
    }
}
