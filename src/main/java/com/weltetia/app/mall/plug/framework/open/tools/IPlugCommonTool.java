/*
 * Declares host services that plugin code calls through one interface: a share dialog for a URL,
 * the current NetworkType, longitude and latitude values, and sendJDMData, which forwards labelled
 * values with a send type.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import android.app.Activity;
import android.content.Context;

public interface IPlugCommonTool {
    void showShareAlertForUrl(Activity activity, String title, String content, String imgUrl, String which, String shareURL, String catalog, String report);

    NetworkType getNetworkType();

    double getLongitudeDB();

    double getLatitudeDB();

    void sendJDMData(Context context, String logId, String label, String catalog, String value, String params, String img,
                     String shareURL, int sendType);

}
