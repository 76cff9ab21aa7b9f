/*
 * Both methods launch the message center by passing the key "messagecentermainactivity" and null
 * to DeepLinkCommonHelper.startActivityDirect.
 */
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

public class JumpMessageActivityUtil {

    /**
     * Makes exactly the same call as jumpToMessageCenter below.
     */
    public static void productDetailjumpToMessageCenter(Context context) {
        DeepLinkCommonHelper.startActivityDirect(context, "messagecentermainactivity", null);
    }

    public static void jumpToMessageCenter(Context context) {
        DeepLinkCommonHelper.startActivityDirect(context, "messagecentermainactivity", null);
    }
}
