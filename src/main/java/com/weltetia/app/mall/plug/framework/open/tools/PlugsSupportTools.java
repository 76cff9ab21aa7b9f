/*
 * Launches plugin fragments and services through fixed host components. The caller's intent is
 * retargeted to PlugManager.mainActivityClass or PlugMainService, and the plugin class travels in
 * the intent under the fragmentClass or serviceClass key. Callers may put their own extras on the
 * intent first.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.dynamicloader.PlugMainService;
import com.weltetia.app.mall.framework.MallDataIntent;

public class PlugsSupportTools {

    public static void startFragmentInNewActivity(Context context, Class clazz ,Intent intent) {
        // setClass replaces any component already on the intent, so a target set by the caller is
        // discarded.
        intent.setClass(context, PlugManager.mainActivityClass);
        MallDataIntent.put(intent, "fragmentClass", clazz);
        context.startActivity(intent);
    }

    public static void startPlugActivityForResult(Fragment fragment,Class clazz ,Intent intent,int requestCode) {
        // getActivity() is null when the fragment is not attached, so call this only while the
        // fragment is attached.
        intent.setClass(fragment.getActivity(), PlugManager.mainActivityClass);
        MallDataIntent.put(intent, "fragmentClass", clazz);
        // Starting through the fragment routes the result back to that fragment's onActivityResult
        // with the same requestCode.
        fragment.startActivityForResult(intent,requestCode);
    }

    public static void startPlugSvervice(Context context,Intent intent, Class clazz) {
        // This always targets PlugMainService. The plugin service class goes under the
        // serviceClass key, which PlugMainService reads.
        intent.setClass(context, PlugMainService.class);
        MallDataIntent.put(intent, "serviceClass", clazz);
        context.startService(intent);
    }
}
