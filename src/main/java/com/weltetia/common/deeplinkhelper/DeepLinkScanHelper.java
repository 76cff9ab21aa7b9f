package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * 扫一扫的页面入口（deep link host "capture"）
 */
public class DeepLinkScanHelper {

    public static final String HOST_CAPTURE = "jingdong://capture";

    public static void startCaptureActivity(Activity activity, Bundle bundle) {
        DeepLinkDispatch.startActivityDirect(activity, HOST_CAPTURE, bundle);
    }

    public static void startCaptureActivity2(Activity activity, Bundle bundle) {
        startCaptureActivity(activity, bundle);
    }
}
