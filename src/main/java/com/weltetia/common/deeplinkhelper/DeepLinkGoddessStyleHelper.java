/*
 * Three static methods each open a fixed host under the app's deep-link scheme through
 * DeepLinkDispatch, passing the caller's bundle through unchanged. Each first asks DeepLinkSwitch
 * whether the switch mask for bundle id 80 is open. If it is not, the method returns without
 * starting anything and logs only when Log.D is set.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;

public class DeepLinkGoddessStyleHelper {

    /**
     * These host strings become the authority of the built URI, so changing one changes which
     * route every later call requests.
     */
    public static final String HOST_JDFAN_ACTIVITY = "jdfanctivity";//女神风活动页
    public static final String HOST_JDFAN_SINGLEGOODDETAIL = "jdfansinglegooddetail";//女神公仔单品详情
    public static final String HOST_JDFAN_CARD_COLLECTION = "jdfancardcollection";//女神卡片收集玩法

    public static void startGoddessStyle(Context context, Bundle bundle){
        // The switch is checked on every call rather than cached, so a change to it takes effect
        // on the next launch attempt.
        if(!DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(80))){
            if (Log.D) {
                Log.d("DeepLinkMiaoShaHelper", "=> MASK_AURA_SWITCH_JDMIAOSHA close");
            }
            return;
        }

        // The URI carries only a scheme and a host, with no path or query, so all parameters
        // travel in the bundle.
        String ur = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_JDFAN_ACTIVITY).toString();
        DeepLinkDispatch.startActivityDirect(context, ur, bundle);
    }

    /**
     * 单品详情
     * @param context
     * @param bundle
     */
    public static void startGoddessSingleGoodDetail(Context context, Bundle bundle){
        if(!DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(80))){
            if (Log.D) {
                Log.d("DeepLinkMiaoShaHelper", "=> MASK_AURA_SWITCH_JDMIAOSHA close");
            }
            return;
        }

        String ur = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_JDFAN_SINGLEGOODDETAIL).toString();
        DeepLinkDispatch.startActivityDirect(context, ur, bundle);
    }

    /**
     * 卡包详情
     * @param context
     * @param bundle
     */
    public static void startGoddessCardCollection(Context context, Bundle bundle){
        if(!DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.getSwitchMaskFromBundleId(80))){
            if (Log.D) {
                Log.d("DeepLinkMiaoShaHelper", "=> MASK_AURA_SWITCH_JDMIAOSHA close");
            }
            return;
        }

        String ur = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_JDFAN_CARD_COLLECTION).toString();
        DeepLinkDispatch.startActivityDirect(context, ur, bundle);
    }

}
