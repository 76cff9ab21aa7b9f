package com.weltetia.app.mall.videolive.help;

import com.weltetia.jdsdk.utils.NetUtils;

/**
 * The live player's entry: the player (the LeCloud stand-in in stubs/) streams only while the network is there.
 */
public class LivePlayerHelper {
    private static LivePlayerHelper instance;

    public static synchronized LivePlayerHelper getInstance() {
        if (instance == null) {
            instance = new LivePlayerHelper();
        }
        return instance;
    }

    public boolean isReady() {
        return NetUtils.isNetworkAvailable();
    }
}
