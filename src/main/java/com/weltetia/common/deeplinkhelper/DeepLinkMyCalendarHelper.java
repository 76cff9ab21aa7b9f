/*
 * Opens the my-calendar page by deep link, returning early with a debug log when its feature
 * switch is closed.
 */
package com.weltetia.common.deeplinkhelper;

import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

public class DeepLinkMyCalendarHelper {
    public static final String HOST_LIVE = "mycalendar";

    /**
     * 我的日历
     */
    public static void startMyCalendarActivity(IMyActivity activity, Bundle bundle) {
        if (!DeepLinkSwitch.getInstance().isSwitchOpen(134217728L)) {
            // Log.D gates debug output, so these messages appear only when it is true.
            if (Log.D) {
                Log.d("HHH", "DeepLinkMyCalendarHelper => MASK_AURA_SWITCH_LIVE close");
            }
            return;
        }
        if (Log.D) {
            Log.d("HHH", "DeepLinkMyCalendarHelper -->startMyCalendarActivity.");
        }

        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme("jingdong").host(HOST_LIVE);
        // The hosting activity obtained from the interface serves as the launch context.
        DeepLink.startActivityDirect(activity.getThisActivity(), builder.toString(), bundle);
    }
}
