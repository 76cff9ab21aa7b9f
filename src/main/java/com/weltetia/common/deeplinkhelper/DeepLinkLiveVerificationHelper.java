/*
 * Opens the live-verification page through a deep link when a feature switch is open and its
 * bundle is prepared. Storage and camera permissions are checked first; the page is started either
 * directly when the check returns true or from the granted callback, in both cases with the same
 * request code.
 */
package com.weltetia.common.deeplinkhelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;

public class DeepLinkLiveVerificationHelper {
    // 活体检测动态化 Host
    private static final String HOST_LIVE_VERIFICATION = "liveVerification";

    /**
     * Callers match this code in their result handler to recognise the verification result.
     */
    public static final int LIVE_VERIFICATION_REQUEST_CODE = 11321;

    // 直接跳转活体检测动态化
    public static void startLiveVerificationForResult(final Context context, final Bundle bundle) {
        boolean hasInstalled = AuraBundleConfig.getInstance().isBundlePrepared("com.jd.lib.liveverification");
        // If the switch is closed or the bundle is not prepared, the method returns without
        // launching anything.
        if (DeepLinkSwitch.getInstance().isSwitchOpen(536870912L) && hasInstalled) {
            if (PermissionHelper.hasGrantedPermissions((Activity) context, PermissionHelper.generateBundle("comment", context.getClass().getSimpleName(), "onClick"), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, true, new PermissionHelper.PermissionResultCallBack() {
                        @Override
                        public void onGranted() {
                            DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_LIVE_VERIFICATION);
                            DeepLink.startActivityForResult((Activity) context, builder.toString(), bundle, LIVE_VERIFICATION_REQUEST_CODE);
                        }

                        // The denied, canceled, open-setting and ignored callbacks are empty, so
                        // in those cases no page starts and no result arrives.
                        @Override
                        public void onDenied() {
                        }

                        @Override
                        public void onCanceled() {

                        }

                        @Override
                        public void onOpenSetting() {
                        }

                        @Override
                        public void onIgnored() {

                        }
                    })) {
                DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_LIVE_VERIFICATION);
                DeepLink.startActivityForResult((Activity)context, builder.toString(), bundle, LIVE_VERIFICATION_REQUEST_CODE);
            }
        }
    }
}
