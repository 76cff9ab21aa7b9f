/*
 * Turns on geolocation for an X5 WebSettings instance and ignores a null argument.
 */
package com.weltetia.common.utils;

import com.tencent.smtt.sdk.WebSettings;

public final class WebSettingsHelper {
    public static void enableGeolocation(WebSettings websettings) {
        if (websettings != null) {
            websettings.setGeolocationEnabled(true);
        }
    }
}
