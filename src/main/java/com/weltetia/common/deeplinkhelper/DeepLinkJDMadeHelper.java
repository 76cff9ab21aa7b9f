/*
 * Four static methods open fixed hosts under the app's deep-link scheme through
 * DeepLinkDispatch.startActivityDirect, forwarding the given bundle. All of them share one gate:
 * the DeepLinkSwitch mask for bundle id 76 must be open. Otherwise the call does nothing, with no
 * log and no return value to tell the caller it was skipped.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;

public class DeepLinkJDMadeHelper {

    /**
     * Each host constant is used by exactly one start method below.
     */
    public static final String HOST_JDMADE_JDMADEACTIVITY = "jdmademainactivity";
    public static final String HOST_JDMADE_RANK = "jdmaderank";
    public static final String HOST_JDMADE_LIFE = "jdmadelife";
    public static final String HOST_JDMADE_ALLGOODS = "jdmadeallgoods";

    public static void startJDMADEACTIVITY(Context context, Bundle bundle) {
        // Unlike DeepLinkGoddessStyleHelper, which logs and returns early, a closed switch here is
        // handled simply by skipping the dispatch.
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(76))) {
            DeepLinkDispatch.startActivityDirect(context, new DeepLinkUri.Builder().scheme("jingdong").host(HOST_JDMADE_JDMADEACTIVITY).toString(), bundle);
        }
    }

    public static void startJDMadeRankActivity(Context context, Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(76))) {
            DeepLinkDispatch.startActivityDirect(context, new DeepLinkUri.Builder().scheme("jingdong").host(HOST_JDMADE_RANK).toString(), bundle);
        }
    }

    public static void startJDMadeLifeActivity(Context context, Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(76))) {
            DeepLinkDispatch.startActivityDirect(context, new DeepLinkUri.Builder().scheme("jingdong").host(HOST_JDMADE_LIFE).toString(), bundle);
        }
    }

    public static void startJDMadeAllGoodsActivity(Context context, Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(76))) {
            DeepLinkDispatch.startActivityDirect(context, new DeepLinkUri.Builder().scheme("jingdong").host(HOST_JDMADE_ALLGOODS).toString(), bundle);
        }
    }

}
