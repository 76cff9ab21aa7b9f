package jd.wjlogin_sdk.common;

import android.content.Context;

import jd.wjlogin_sdk.model.ClientInfo;

/**
 * Holds what the sign-in SDK is set up with: the app's context and its ClientInfo.
 */
public final class WJLoginInitializer {
    private static Context context;
    private static ClientInfo clientInfo;

    private WJLoginInitializer() {
    }

    static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    static void setClientInfo(ClientInfo info) {
        clientInfo = info;
    }

    /** Fails while no context is given, so that the factory tries again on its next call. */
    static void initialize() {
        if (context == null) {
            throw new IllegalStateException("WJLogin needs a context");
        }
    }

    public static Context getContext() {
        return context;
    }

    static ClientInfo getClientInfo() {
        return clientInfo;
    }
}
