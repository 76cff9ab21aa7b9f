/*
 * Launches the delivery-staff screen through a deep link with scheme jingdong and host
 * deliverystaff, gated by an Aura switch flag. Each call sends one telemetry event: "false" when
 * the switch is closed, in which case nothing is launched, or "true" just before dispatching. The
 * order and staff numbers go into the event as extra info.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;

public class DeeplinkDeliverystaffHelper {
    private static final String TAG = "DeeplinkDeliverystaffHelper";

    private static final String HOST_DELIVERSTAFF = "deliverystaff";

    public static void startDelivery(Context context, Bundle bundle) {
        // With a null bundle both values are empty; a bundle lacking a key yields the text "null",
        // e.g. "orderID = 123, staffNo = null".
        String extraInfo = "orderID = " + (bundle == null ? "" : bundle.getString("orderID")) + ", staffNo = " + (bundle == null ? "" : bundle.getString("staffNo"));
        if (!DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_DELIVERSTAFF)) {
            Log.i(TAG, "aura is closed, so can't start delivery staff");
            JDMtaUtils.sendCommonData(context, "start_delivery", "false", TAG + ".startDelivery", null, "", "com.jd.deliverystaff.activity.MainActivity", extraInfo);
            return;
        }
        JDMtaUtils.sendCommonData(context, "start_delivery", "true", TAG + ".startDelivery", null, "", "com.jd.deliverystaff.activity.MainActivity", extraInfo);
        DeepLinkDispatch.startActivityDirect(context, new DeepLinkUri.Builder().scheme("jingdong").host(HOST_DELIVERSTAFF).toString(), bundle);
    }
}
