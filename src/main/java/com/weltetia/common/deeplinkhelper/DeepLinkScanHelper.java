package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * 扫一扫的页面入口（deep link host "capture"）: extras "scanType" (weixin / photo, else a bar or QR code),
 * "isFromOrder".
 */
public class DeepLinkScanHelper {

    public static final String HOST_CAPTURE = "jingdong://capture";

    public static void startCaptureActivity(Activity activity, Bundle bundle) {
        DeepLinkDispatch.startActivityDirect(activity, HOST_CAPTURE, bundle);
    }

    public static void startCaptureActivity2(Activity activity, Bundle bundle) {
        startCaptureActivity(activity, bundle);
    }

    /**
     * The scan result comes back to activity.onActivityResult; isFromOrder: a scan started by the order page.
     */
    public static void startCaptureActivityForResult(Activity activity, Bundle bundle, int requestCode, boolean isFromOrder) {
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putBoolean("isFromOrder", isFromOrder);
        DeepLinkDispatch.startActivityForResult(activity, HOST_CAPTURE, extras, requestCode);
    }

    public static void startCaptureActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        startCaptureActivityForResult(activity, bundle, requestCode, false);
    }

    public static void startCaptureActivityForResultFromOrderScan(Activity activity, Bundle bundle, int requestCode) {
        startCaptureActivityForResult(activity, bundle, requestCode, true);
    }

    /**
     * The scan of a WeChat code (extra "scanType" = "weixin").
     */
    public static void startCaptureActivityForWeixinScan(Activity activity, Bundle bundle) {
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putString("scanType", "weixin");
        startCaptureActivity(activity, extras);
    }

    /**
     * 拍照购: the capture page in picture mode (extra "scanType" = "photo").
     */
    public static void startPhotoBuyActivity(Activity activity) {
        Bundle extras = new Bundle();
        extras.putString("scanType", "photo");
        startCaptureActivity(activity, extras);
    }
}
