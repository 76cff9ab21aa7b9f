/*
 * Starts WebActivity with an Intent. The URL sits in a URLParamMap, wrapped in a
 * SerializableContainer under "urlParamMap", and "urlAction" names the map key that holds it.
 * jumpToUrl, both openUrl forms and jumpToSecondLevelPage store the URL under "to", while jump
 * lets the caller choose the key. start then chooses between a result request, the framed launch
 * of a BaseActivity and a plain launch.
 */
package com.weltetia.app.mall.jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 打开M页（WebActivity）：链接放在 urlParamMap 中，以 urlAction 为键，由 CommonMFragment 取得带登录态的完整链接后加载。
 */
public class MallPageJumper {

    /** 以 "to" 为键打开链接 */
    public static void jumpToUrl(Activity activity, String url) {
        openUrl(activity, url, null, -1);
    }

    public static void openUrl(Activity activity, String url) {
        openUrl(activity, url, null, -1);
    }

    /** extras 一并交给M页；requestCode 不小于0时等待结果 */
    public static void openUrl(Activity activity, String url, Bundle extras, int requestCode) {
        // A null activity, or a null or empty URL, opens nothing and returns silently.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        URLParamMap paramMap = new URLParamMap();
        paramMap.put("to", url);
        start(activity, createIntent(activity, "to", paramMap, extras), requestCode);
    }

    /**
     * key 为链接在 paramMap 中的键；键为空时取空键下的链接，作为 "to" 打开。
     */
    public static void jump(Activity activity, String key, URLParamMap paramMap) {
        if (activity == null || paramMap == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            key = "to";
            // With no key, the URL is copied from the empty-string key to "to"; the "" entry also
            // stays in the map.
            paramMap.put(key, paramMap.get(""));
        }
        // Nothing starts when the chosen key has no value, for example key "to" when the map's ""
        // entry was missing too.
        if (TextUtils.isEmpty(paramMap.get(key))) {
            return;
        }
        start(activity, createIntent(activity, key, paramMap, null), -1);
    }

    /** 网页中点开的链接在新的M页中打开 */
    public static void jumpToSecondLevelPage(Activity activity, String url) {
        openUrl(activity, url, null, -1);
    }

    private static Intent createIntent(Activity activity, String urlAction, URLParamMap paramMap, Bundle extras) {
        SerializableContainer container = new SerializableContainer();
        container.setMap(paramMap);
        Intent intent = new Intent(activity, WebActivity.class);
        // Caller extras are added before the two fixed extras, so an extra named "urlAction" or
        // "urlParamMap" in them is overwritten.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("urlAction", urlAction);
        intent.putExtra("urlParamMap", container);
        return intent;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        // A requestCode of 0 or more always waits for a result, even from a BaseActivity. The -1
        // that every shorter overload passes takes the framed launch on a BaseActivity and a plain
        // startActivity otherwise.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityInFrameWithNoNavigation(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
