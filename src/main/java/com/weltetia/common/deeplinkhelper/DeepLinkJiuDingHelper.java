/*
 * Opens the exclusive-discount screen by dispatching a deep-link URI, but only when the matching
 * deep-link switch is on.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;

public class DeepLinkJiuDingHelper {
    private static final String HOST_EXCLUSIVE_DISCOUNT = "exclusivediscount";

    public static void startExclusiveDiscountActivity(Context context, Bundle bundle) {
        // When the switch is closed, the call returns silently and nothing starts.
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(59))) {
            // Builds a URI from the "jingdong" scheme and the exclusive-discount host, passing the
            // caller's bundle along.
            DeepLinkDispatch.startActivityDirect(context, new DeepLinkUri.Builder().scheme("jingdong").host(HOST_EXCLUSIVE_DISCOUNT).toString(), bundle);
        }
    }
}
