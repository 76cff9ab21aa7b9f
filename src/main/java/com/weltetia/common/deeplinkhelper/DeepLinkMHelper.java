/*
 * Opens WebActivity by explicit class name, either from a bare URL or from a caller-built bundle
 * for a result. Both paths share createIntent.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 打开 M 页（WebActivity）：url 放在 urlParamMap 的 "to" 下，urlAction 为 "to"
 */
public class DeepLinkMHelper {

    static final String WEB_ACTIVITY = "com.weltetia.app.mall.WebActivity";

    public static void startWebActivity(Context context, String url) {
        URLParamMap paramMap = new URLParamMap();
        // The URL goes into the parameter map under "to", and urlAction names that same key, so
        // the two must stay in step.
        paramMap.put("to", url);
        SerializableContainer container = new SerializableContainer();
        container.setMap(paramMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("urlParamMap", container);
        bundle.putString("urlAction", "to");
        Intent intent = createIntent(context, bundle);
        // This is needed for non-Activity contexts. The result variant needs no such check because
        // it always takes an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * bundle 由调用者准备（urlParamMap / urlAction 等），结果以 requestCode 返回
     */
    public static void startWebActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        activity.startActivityForResult(createIntent(activity, bundle), requestCode);
    }

    private static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_ACTIVITY);
        // A null bundle yields an intent with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
