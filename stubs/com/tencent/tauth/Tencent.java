/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which is not served by any registry.
 * Sign-in is a service that can't be had here: a plain stand-in written from the app's calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ sign-in entry of one app id.
 */
public class Tencent {

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Asks QQ to sign in for the fragment's page. No QQ app or server is reachable here, so the
     * listener is told at once that sign-in failed.
     */
    public void login(android.support.v4.app.Fragment fragment, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ sign-in is not available", mAppId));
        }
    }

    /**
     * Reads the answer that the QQ sign-in screen sent back: a cancel, a JSON answer in the
     * "key_response" extra, or an error. Returns false when there is no listener to tell.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onError(new UiError(-6, "no response", null));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }
}
