/*
 * Starts the web page screen either through DeepLinkMHelper or, when share settings come along, by
 * its class name. Except for the bare goToMWithUrl(Context, String), each route packs its
 * parameters with createBundle. createBundle wraps the map in a SerializableContainer under
 * "urlParamMap" and stores the action under "urlAction".
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 打开 M 页：hands a web address to the app's web page screen (DeepLinkMHelper). An empty address opens nothing.
 */
public class CommonBridge {

    public static void goToMWithUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            DeepLinkMHelper.startWebActivity(context, url);
        }
    }

    /**
     * The page with its share settings (extra "commercial").
     */
    public static void goToMWithUrl(Activity activity, String url, Commercial commercial) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A bare address becomes action "to" with a map that holds only {"to": url}.
        Bundle bundle = createBundle("to", toParamMap(url));
        bundle.putSerializable("commercial", commercial);
        // The screen is named by a string, so renaming that class shows up only at run time, as
        // ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, "com.weltetia.app.mall.WebActivity").putExtras(bundle));
    }

    public static void goToWebActivityForResultWithUrl(Activity activity, String url, Bundle extras, int requestCode) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = createBundle("to", toParamMap(url));
        if (extras != null) {
            // extras are merged last, so any "urlParamMap" or "urlAction" key in extras replaces
            // the one set above.
            bundle.putAll(extras);
        }
        DeepLinkMHelper.startWebActivityForResult(activity, bundle, requestCode);
    }

    /**
     * Opens the web page screen with an action ("to" = the address in paramMap's "to") and its parameters.
     */
    public static void toBrowserInFrame(Activity activity, String action, URLParamMap paramMap) {
        if (activity != null && paramMap != null) {
            // A null activity or paramMap opens nothing; -1 is passed as the request code.
            DeepLinkMHelper.startWebActivityForResult(activity, createBundle(action, paramMap), -1);
        }
    }

    private static URLParamMap toParamMap(String url) {
        URLParamMap paramMap = new URLParamMap();
        paramMap.put("to", url);
        return paramMap;
    }

    private static Bundle createBundle(String action, URLParamMap paramMap) {
        SerializableContainer container = new SerializableContainer();
        container.setMap(paramMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("urlParamMap", container);
        bundle.putString("urlAction", action);
        return bundle;
    }
}
