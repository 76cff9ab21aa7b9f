package com.weltetia.common.deeplinkhelper;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * Opens the live module's room through a "jingdong" deep link; nothing opens while the live module
 * switch is closed.
 */
public class DeepLinkLiveHelper {
    private static final String HOST_VIDEO_LIVE_ROOM = "videoliveroom";

    public static void startVideoLiveRoomActivity(BaseActivity activity, Bundle bundle) {
        if (DeepLinkSwitch.getInstance().isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_LIVE)) {
            String url = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_VIDEO_LIVE_ROOM).toString();
            DeepLinkDispatch.startActivityDirect(activity, url, bundle);
        }
    }
}
