/*
 * Factory for HttpGroup instances. The no-argument form uses pool type 1000, the int form builds
 * fresh settings with that type, and every form ends in HttpGroup.getHttpGroup.
 */
package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;

public class HttpGroupUtils {
    public static com.weltetia.common.utils.HttpGroup getHttpGroupaAsynPool() {
      return getHttpGroupaAsynPool(1000);
    }

    public static com.weltetia.common.utils.HttpGroup getHttpGroupaAsynPool(int poolType) {
        HttpGroupSetting settings = createNewSettings();
        settings.setType(poolType);
        return getHttpGroupaAsynPool(settings);
    }

    public static com.weltetia.common.utils.HttpGroup getHttpGroupaAsynPool(HttpGroupSetting settings) {
        return com.weltetia.common.utils.HttpGroup.getHttpGroup(settings);
    }

    public static HttpGroupSetting createNewSettings(){
        // Each new setting gets the progress bar handler and the error alert controller factory,
        // so groups built here get progress and error dialogs from this package's classes.
        HttpGroupSetting settings = new HttpGroupSetting(new HttpProgressBarListener());
        settings.setHttpErrorAlertControllerFactory(new HttpErrorHandler.AlertControllerFactory());
        return settings;
    }
}
