/*
 * Opens the card bag page by passing the bare host mycardbagactivity, not a full URI, together
 * with the bundle, to DeepLinkCommonHelper.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/**
 * 钱包：卡包页
 */
public class DeepLinkMyWalletHelper {

    static final String HOST_MY_CARD_BAG = "mycardbagactivity";

    public static void startMyCardBagActivity(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startActivityDirect(context, HOST_MY_CARD_BAG, bundle);
    }
}
