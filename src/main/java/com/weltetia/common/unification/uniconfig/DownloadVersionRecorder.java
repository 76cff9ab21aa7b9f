/*
 * Download callback that saves each finished icon. Once the store reports every icon downloaded,
 * it copies the configuration data version into the downloaded-version preference.
 */
package com.weltetia.common.unification.uniconfig;

import com.weltetia.common.utils.CommonBase;

public class DownloadVersionRecorder implements IconDownloadCallback {

    /**
     * A failed download records nothing, so the downloaded version is not advanced.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onDownloaded(IconConfigModel model) {
        if (IconConfigStore.getInstance().saveIcon(model)) {
            if (IconConfigStore.getInstance().isAllDownloaded()) {
                long configDataVersion = CommonBase.getLongFromPreference("uni_config_data_version", 0L);
                CommonBase.putLongToPreference("uni_config_download_data_version", configDataVersion);
            }
        }
    }
}
