/*
 * Keeps the offline H5 plugins of one appKey up to date. On creation, installed versions are read
 * from common/h5config.xml into h5ConfigInfo. check asks the server for the module list, stores
 * each module in remoteModules and queues a HybridUpdateTask for every module whose version
 * differs. A single manager thread drains HybridUpdateManager's queue. getBasePath tells pages
 * which directory to load a plugin from, falling back to the bundled default.
 */
package com.weltetia.common.hybrid;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.weltetia.common.hybrid.api.HybridStatusListener;
import com.weltetia.common.hybrid.constant.HybridConstants;
import com.weltetia.common.hybrid.download.HybridUpdateManager;
import com.weltetia.common.hybrid.download.HybridUpdateTask;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Hybrid（离线H5插件）更新：h5config.xml 记录已装插件的版本，服务端 hybridConfig 给出最新版本，
 * 版本不同的插件交给 HybridUpdateManager 排队，由管理线程逐个执行 HybridUpdateTask（下载、解压、切换目录）。
 */
public class HybridUpdate {

    private static final String TAG = "HybridUpdate";
    /**
     * One instance per appKey for the whole process, reached only through the synchronized
     * getInstance.
     */
    private static final Map<String, HybridUpdate> instances = new HashMap<String, HybridUpdate>();

    /** 已安装插件：moduleCode -> versionCode（HybridUpdateTask 更新成功后写回） */
    public Map<String, String> h5ConfigInfo = new HashMap<String, String>();
    public Intent configIntentParam;
    public boolean forceUseAsset;
    public boolean isForceUpdate;
    /** 插件的M页地址（服务端配置） */
    public String murl;

    private final Context context;
    private final String appKey;
    private final String hybridBaseDir;
    /**
     * Maps each moduleCode to the server's module JSON from the latest check. Every access
     * synchronizes on the map itself.
     */
    private final Map<String, JSONObject> remoteModules = new HashMap<String, JSONObject>();
    private Thread managerThread;
    /**
     * Zero until the first check, so the first call is never throttled.
     */
    private long lastCheckTime;

    private HybridUpdate(Context context, String appKey) {
        // The application context is kept when there is one, so the long-lived instance does not
        // hold on to an Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.appKey = appKey;
        this.hybridBaseDir = this.context.getDir(HybridConstants.HYBRID, Context.MODE_PRIVATE).getAbsolutePath();
        // Installed versions are known before any check, so isNeedDownLoad can compare straight
        // away.
        readConfigXml();
    }

    public static synchronized HybridUpdate getInstance(Context context, String appKey) {
        HybridUpdate instance = instances.get(appKey);
        if (instance == null) {
            instance = new HybridUpdate(context, appKey);
            instances.put(appKey, instance);
        }
        return instance;
    }

    public Context getHybridUpdateContext() {
        return context;
    }

    private void readConfigXml() {
        File file = new File(hybridBaseDir + "/common/h5config.xml");
        if (!file.exists()) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Each module start tag maps moduleCode to versionCode; a later duplicate code
            // overwrites an earlier one.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "module".equals(parser.getName())) {
                    h5ConfigInfo.put(parser.getAttributeValue(null, "moduleCode"), parser.getAttributeValue(null, "versionCode"));
                }
            }
        } catch (Exception e) {
            // A parse error keeps whatever modules were read before it.
            Log.e(TAG, "read h5config error: " + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 向服务端取插件配置（hybridConfig）：{"code":"0","modules":[{moduleCode, versionCode, zipUrl, action, crypted, forceUpdate, murl}]}，
     * 有新版本的插件在后台更新；距上次检查不到 DEFAULT_CHECK_THRESHOLD 时不再检查
     */
    public void check() {
        long now = System.currentTimeMillis();
        // Throttled by wall-clock time. A check that was sent still sets lastCheckTime even if its
        // request later fails.
        if (lastCheckTime > 0 && now - lastCheckTime < HybridConstants.DEFAULT_CHECK_THRESHOLD) {
            return;
        }
        lastCheckTime = now;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(HybridConstants.QUERY_HYBRID);
        httpSetting.putJsonParam("appKey", appKey);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                JSONArray modules = httpResponse.getJSONObject() == null ? null : httpResponse.getJSONObject().optJSONArray("modules");
                boolean added = false;
                for (int i = 0; modules != null && i < modules.length(); i++) {
                    JSONObject module = modules.optJSONObject(i);
                    // Modules without a moduleCode cannot be keyed, so they are skipped.
                    if (module == null || TextUtils.isEmpty(module.optString("moduleCode"))) {
                        continue;
                    }
                    String name = module.optString("moduleCode");
                    synchronized (remoteModules) {
                        remoteModules.put(name, module);
                    }
                    // isNeedDownLoad also overwrites isForceUpdate and murl, so after the loop
                    // they describe the last module checked.
                    if (isNeedDownLoad(name)) {
                        // added turns true only when the manager accepts at least one new task,
                        // and only then is the thread started; 30000 is passed as the task
                        // timeout.
                        added |= addUpdateTask(name, null, 30000);
                    }
                }
                if (added) {
                    startManagerThread();
                }
            }

            @Override
            public void onError(HttpError error) {
                Log.e(TAG, "h5Config error");
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 服务端版本与已装版本不同时需要下载；同时取出该插件的 isForceUpdate、murl
     */
    public boolean isNeedDownLoad(String pluginName) {
        JSONObject module;
        synchronized (remoteModules) {
            module = remoteModules.get(pluginName);
        }
        // An unknown plugin resets isForceUpdate and murl, so values left from an earlier call do
        // not linger.
        if (module == null) {
            isForceUpdate = false;
            murl = null;
            return false;
        }
        isForceUpdate = module.optBoolean("forceUpdate");
        murl = module.optString("murl");
        // Any difference counts, not only a newer version. A server version 3 against an installed
        // 5 still downloads, and a plugin missing from h5config.xml (null here) always does.
        return !module.optString("versionCode").equals(h5ConfigInfo.get(pluginName));
    }

    /**
     * 把 configIntentParam 中插件的更新任务排入队列
     *
     * @return 是否新加入了任务（同一版本已在队列中时为false）
     */
    public boolean preAddUpdateTask(HybridStatusListener listener, int timeout) {
        if (configIntentParam == null) {
            return false;
        }
        // Also false when no check has seen the plugin yet, since addUpdateTask needs its module
        // JSON.
        return addUpdateTask(configIntentParam.getStringExtra("pluginname"), listener, timeout);
    }

    private boolean addUpdateTask(String pluginName, HybridStatusListener listener, int timeout) {
        JSONObject module;
        synchronized (remoteModules) {
            module = remoteModules.get(pluginName);
        }
        if (module == null) {
            return false;
        }
        // Each task carries its own StatusHandler; a null listener makes that handler drop every
        // message.
        HybridUpdateTask task = new HybridUpdateTask(pluginName, module.optString("zipUrl"), module.optString("action"),
                module.optString("versionCode"), module.optBoolean("crypted"), new StatusHandler(listener), context, null, timeout);
        return HybridUpdateManager.getInstance(context).addDownloadTask(task);
    }

    /**
     * 管理线程：依次执行队列中的更新任务，队列空时结束
     */
    public synchronized void startManagerThread() {
        // At most one manager thread runs. A call made while it is alive relies on that thread
        // picking up the newly queued task.
        if (managerThread != null && managerThread.isAlive()) {
            return;
        }
        managerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HybridUpdateManager manager = HybridUpdateManager.getInstance(context);
                while (true) {
                    HybridUpdateTask task;
                    // Taking a task and clearing managerThread share startManagerThread's lock. A
                    // caller that queues a task and then calls startManagerThread either finds a
                    // thread that will still take it or starts a new one.
                    synchronized (HybridUpdate.this) {
                        task = manager.getDownloadTask();
                        if (task == null) {
                            managerThread = null;
                            return;
                        }
                    }
                    // Tasks run one after another outside the lock, so a slow download does not
                    // block startManagerThread.
                    task.run();
                }
            }
        }, "HybridUpdate");
        managerThread.start();
    }

    /**
     * 插件页面所在目录：已安装时为当前目录（HybridUpdateTask 记录的 curPathKey），否则用 assets 中的内置版本
     */
    public String getBasePath(String pluginName) {
        // A plugin absent from h5ConfigInfo uses the bundled default directory, as every plugin
        // does while forceUseAsset is set.
        if (forceUseAsset || !h5ConfigInfo.containsKey(pluginName)) {
            return HybridConstants.PI_DEFAULT_DIR;
        }
        // Each plugin has its own preferences file, named by the URL-encoded plugin name. A
        // missing curPathKey falls back to backup0 under the plugin's folder.
        String curPath = context.getSharedPreferences(URLEncoder.encode(pluginName), Context.MODE_PRIVATE).getString("curPathKey", "");
        if (TextUtils.isEmpty(curPath)) {
            curPath = pluginName + "/backup0";
        }
        File dir = new File(hybridBaseDir, curPath);
        // The directory counts only if it holds the plugin's html page; for plugin "cart" that is
        // cart/backup0/cart.html. Otherwise the default is returned.
        if (!new File(dir, pluginName + ".html").exists()) {
            return HybridConstants.PI_DEFAULT_DIR;
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * HybridUpdateTask 的进度消息转给 HybridStatusListener
     */
    static final class StatusHandler extends Handler {
        private final HybridStatusListener listener;

        StatusHandler(HybridStatusListener listener) {
            // Bound to the main looper whatever thread creates it, so messages sent from the
            // task's thread reach the listener on the UI thread.
            super(Looper.getMainLooper());
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // Tasks queued from check pass no listener, so their messages are dropped here.
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case 1001:
                    listener.onError();
                    break;
                case 1002:
                    listener.onSuccess();
                    break;
                case 1003:
                    listener.onStart();
                    break;
                case 1004:
                    listener.onStartCopy();
                    break;
                case 1005:
                    listener.onEndCopy();
                    break;
                case 1007:
                    listener.onEndDownload();
                    break;
                case 1008:
                    listener.onStartUnzip();
                    break;
                case 1009:
                    listener.onEndUnzip();
                    break;
                case 1010:
                    listener.onStartDownload();
                    break;
                case 1011:
                    listener.onDownloadTimeOut();
                    break;
                default:
                    break;
            }
        }
    }
}
