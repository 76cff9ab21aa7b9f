/*
 * Opens a hybrid plugin page named by the intent's "pluginname" extra. The code first asks
 * HybridUpdate whether that plugin needs downloading. If so, it queues an update task reported
 * through an ActivityStatusListener. A forced update shows a toast instead of opening the page. A
 * non-forced update starts the update and opens the page at once. To open a page, the local HTML
 * path and plugins.xml path are written into the intent as "url" and "pluginxml". Only the
 * intent's extras are then handed to the deep-link helper.
 */
package com.weltetia.common.hybrid.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.hybrid.HybridUpdate;
import com.weltetia.common.hybrid.api.HybridStatusListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class StartHybridActivityUtils {

    /**
     * 根据插件配置启动Hybrid页面，需要时先更新插件
     *
     * @param context      上下文
     * @param pluginIntent 配置信息
     */
    public static synchronized void startHybridActivity(Context context, Intent pluginIntent) {
        // Any exception is printed and swallowed, for example one thrown by a null intent. The
        // caller gets no result either way.
        try {
            HybridUpdate hybridUpdate = HybridUpdate.getInstance(context, "com.jd.app.main");
            // The intent is stored on the HybridUpdate object. The method is synchronized, so
            // calls through this class do not interleave their writes to it or to forceUseAsset.
            hybridUpdate.configIntentParam = pluginIntent;
            Log.d("HybridS", "pluginname -- >> " + pluginIntent.getStringExtra("pluginname"));
            HybridStatusListener listener = new ActivityStatusListener(context);
            // Reset before the check below, so a true value set elsewhere earlier does not make
            // this call skip the download branch.
            hybridUpdate.forceUseAsset = false;
            if (hybridUpdate.isNeedDownLoad(pluginIntent.getStringExtra("pluginname")) && !hybridUpdate.forceUseAsset) {
                Log.d("StartActivityUtils", " plugin need download, is forceupdate -->> " + hybridUpdate.isForceUpdate);
                // On a forced update the page is never opened from here. The same toast is shown
                // whether or not preAddUpdateTask reports that a task was added, and only an added
                // task starts the manager thread.
                if (hybridUpdate.isForceUpdate) {
                    final boolean increased = hybridUpdate.preAddUpdateTask(listener, 30000);
                    if (increased) {
                        hybridUpdate.startManagerThread();
                        ToastUtils.shortToast(context.getApplicationContext(),
                                "\u5f3a\u5236\u66f4\u65b0\u6210\u529f\u540e\uff0c\u624d\u80fd\u8fdb\u5165\u9875\u9762");
                    } else {
                        Log.d("HybridS", "Cannot force update,just go into the activity");
                        ToastUtils.shortToast(context.getApplicationContext(),
                                "\u5f3a\u5236\u66f4\u65b0\u6210\u529f\u540e\uff0c\u624d\u80fd\u8fdb\u5165\u9875\u9762");
                    }
                } else {
                    // Non-forced: the update is queued with the same 30000 argument, and its
                    // thread is started. The page then opens immediately from whatever base path
                    // HybridUpdate reports now.
                    hybridUpdate.preAddUpdateTask(listener, 30000);
                    hybridUpdate.startManagerThread();
                    configAndStartActivity(hybridUpdate, pluginIntent);
                }
            } else if (TextUtils.isEmpty(hybridUpdate.murl)) {
                configAndStartActivity(hybridUpdate, pluginIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void configAndStartActivity(HybridUpdate hybridUpdate, Intent intent) {
        String pluginname = intent.getStringExtra("pluginname");
        String basePath = hybridUpdate.getBasePath(pluginname);
        String filename;
        String pluginXml;
        Log.d("StartActivityUtils", "The base directory -->> " + basePath);
        // Asset-based paths get the plugin folder and backup0 appended. For example, plugin "shop"
        // gives basePath + "shop/backup0/shop.html" and "hybrid/shop/backup0/plugins.xml". Any
        // other base path is taken as the plugin's own folder and must end with a separator, since
        // names are joined to it directly.
        if (basePath.contains("asset")) {
            filename = basePath + pluginname + "/backup0/" + pluginname + ".html";
            pluginXml = "hybrid/" + pluginname + "/backup0/plugins.xml";
        } else {
            filename = "file://" +
                    basePath +
                    pluginname + ".html";
            pluginXml = basePath + "plugins.xml";
        }
        intent.putExtra("url", filename);
        intent.putExtra("pluginxml", pluginXml);
        Log.d("StartActivityUtils", "The url is -->> " + filename + " the plugin xml -->> " + pluginXml);
        // Opens the page with the context held by HybridUpdate, not the one the caller passed.
        startHybridActivity(hybridUpdate.getHybridUpdateContext(), "hybirdactivity", intent);
    }

    /**
     * Only the extras are forwarded, so "url", "pluginxml" and "pluginname" reach the target. The
     * intent's action, data and flags are not passed to the helper.
     */
    public static void startHybridActivity(Context context, String className, Intent intent) {
        DeepLinkCommonHelper.startActivityDirect(context, className, intent.getExtras());
    }
}
