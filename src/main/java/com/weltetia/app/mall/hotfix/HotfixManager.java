/*
 * Drives the hot-fix flow. init asks for the crash-guard and hotfix configs and records whether
 * Tinker loaded; requestPatchConfig posts an "apkList" request, and PatchConfigListener then saves
 * the config and calls loadPatch. loadPatch cleans when the switch is closed; otherwise it applies
 * a local file that passes verifyPatch, or queues a PatchDownloadTask that verifies and applies
 * after the download. The listener (a TinkerManager) gets the loaded, verified and cleared
 * callbacks. The singleton, the static tinkerLoaded flag and downloadingUrls are shared between
 * the caller's thread and the executor thread.
 */
package com.weltetia.app.mall.hotfix;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.app.mall.JDAppLike;
import com.weltetia.app.mall.hotfix.tinker.TinkerManager;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.FileUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.jdsdk.utils.SDKUtils;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.TaskRunner;

/**
 * 热修复入口，包括请求补丁、下载补丁、校验补丁、上报事件
 */
public class HotfixManager {

    /**
     * tinker是否加载成功
     */
    public static boolean tinkerLoaded;

    /**
     * Created lazily inside the synchronized getInstance.
     */
    private static HotfixManager instance;
    private PatchListener listener;
    private HotFixConfig config;
    /**
     * A single-thread executor, so queued downloads run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor;

    /**
     * 正在请求下载的url列表，避免属于相同patch的多次重复下载
     */
    List<String> downloadingUrls;

    public String getTinkerStatus() {
        try {
            // The || makes the flag sticky: once true it stays true here, and only cleanPatch
            // resets it. Errors from Tinker are ignored.
            tinkerLoaded = tinkerLoaded || TinkerApplicationHelper.isTinkerLoadSuccess(JDAppLike.getInstance());
        } catch (Throwable e) {
        }

        // Gives, for example, "true, abc123" or "false, ". If getTinkerVersion returns null while
        // loaded, the text reads "true, null".
        return tinkerLoaded ? String.valueOf(tinkerLoaded) + ", " + getTinkerVersion() : String.valueOf(tinkerLoaded) + ", ";
    }

    private HotfixManager() {
        listener = new TinkerManager();
        config = HotFixConfig.getInstance();
        executor = Executors.newSingleThreadExecutor();
    }

    public static synchronized HotfixManager getInstance() {
        if (null == instance) {
            instance = new HotfixManager();
        }
        return instance;
    }

    /**
     * 补丁文件存放路径，结构为filesDir/hotfix/${patchSignature}.apatch
     */
    public String getPatchFilePath() {
        // For a signature "abc", the path is filesDir/hotfix/abc.apatch.
        return getOrCreateDir("hotfix").getAbsolutePath() + "/" + HotFixConfig.getInstance().getPatchSignature()
                + ".apatch";
    }

    public File getOrCreateDir(String name) {
        // Creates the directory on demand and returns the File whether or not it already existed.
        File dir = new File(JdSdk.getInstance().getApplication().getFilesDir(), name);

        if (!dir.isDirectory()) {
            dir.mkdirs();
        }

        return dir;
    }

    public void init() {
        HotFixExceptionGuard.getInstance().requestConfig("hotfixCrashConfig");
        config.requestConfig("hotfix_android");
        try {
            // tinkerLoaded is set only when Tinker reports success, and the "tinkerLoaded" event
            // carries the Tinker version as its label.
            if (TinkerApplicationHelper.isTinkerLoadSuccess(JDAppLike.getInstance())) {
                JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerLoaded", getTinkerVersion(), "", "", "", "",
                        "");
                tinkerLoaded = true;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 请求补丁配置
     */
    public void requestPatchConfig() {
        PatchConfigListener listener = new PatchConfigListener(this);

        HttpSetting httpSetting = new HttpSetting();
        // 请求补丁配置
        httpSetting.setFunctionId("apkList");
        httpSetting.setCacheMode(2);
        // There is only one attempt, and PatchConfigListener.onError does nothing, so a failed
        // request changes no state.
        httpSetting.setAttempts(1);
        httpSetting.putJsonParam("dataVersion", "0");
        httpSetting.putJsonParam("sdkVersion", String.valueOf(SDKUtils.getSDKVersion()));

        httpSetting.setHost(Configuration.getNgwHost());

        httpSetting.setListener(listener);

        // Runs asynchronously; the answer is handled in PatchConfigListener.onEnd.
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 加载补丁，判断总开关是否打开，如果关闭，执行cleanPatch
     */
    public void loadPatch() {
        // 第一步：判断开关是否打开，如果开关关闭，执行cleanPatch
        if (!HotFixConfig.getInstance().isOpen()) {
            if (Log.D) {
                Log.d("hotfix", "loadPatch:switch is closed");
            }
            cleanPatch();
        } else {
            // 第二步：本地是否有patch,有补丁判断补丁是否可用，不可用或无补丁则下载
            useLocalPatchOrDownload();
        }
    }

    /**
     * 本地是否有可用的补丁，有进入校验，无则下载补丁<br>
     * 校验补丁md5和标识等，可用执行applyPatch，不可用删除后下载补丁<br>
     */
    private void useLocalPatchOrDownload() {
        // Repeats the switch check: when the switch is closed, it cleans and returns without
        // touching the local file.
        if (!HotFixConfig.getInstance().isOpen()) {
            if (Log.D) {
                Log.d("hotfix", "useLocalPatchOrDownload:switch is closed");
            }
            cleanPatch();
            return;
        }
        // PatchDownloadTask stores this path through setLocalPath. An empty path, or a path with
        // no file behind it, falls through to a download.
        if (!TextUtils.isEmpty(HotFixConfig.getInstance().getLocalPath())) {
            // 判断文件
            File file = new File(HotFixConfig.getInstance().getLocalPath());
            if (file.exists() && file.isFile()) {
                if (verifyPatch(file.getAbsolutePath())) {
                    applyPatch();
                    return;
                }
                // A local file that fails verification is deleted before a fresh copy is fetched.
                file.delete();
                if (Log.D) {
                    Log.d("hotfix", "useLocalPatchOrDownload: do not pass verify delete: " + file.getAbsolutePath()
                            + " try to download");
                }
            }
        }

        // 下载补丁
        downloadPatch();
    }

    /**
     * 下载补丁，正在下载中的url不重复下载（在线程中）
     */
    public void downloadPatch() {
        // An empty URL does nothing, and the current patch state is kept.
        final String url = HotFixConfig.getInstance().getPatchUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 正在请求中的下载，不再重复下载
        if (null == downloadingUrls) {
            // The list is created lazily. Entries are added on the caller's thread and removed by
            // PatchDownloadTask on the executor thread.
            downloadingUrls = new ArrayList<String>(1);
        }
        // A URL that is already queued is ignored until its task removes it.
        if (downloadingUrls.contains(url)) {
            return;
        }
        // The URL is recorded before the task is queued, so a second call made while this one
        // waits is dropped.
        downloadingUrls.add(url);

        // 启动线程下载
        getInstance().runAsync(new PatchDownloadTask(this, url));
    }

    /**
     * 补丁生效
     */
    public void applyPatch() {
        // The listener is the TinkerManager set in the constructor.
        if (null != listener) {
            listener.onPatchLoaded();
        }
    }

    /**
     * 补丁校验：md5，宿主versionName，versionCode，sdk版本<br>
     * 返回false，说明补丁不可用<br>
     */
    public boolean verifyPatch(String filePath) {
        // The checks run in this order: md5, versionName, versionCode, sdk. The first one that
        // fails sets cause, and later checks are skipped because verify is already false.
        String md5 = FileUtils.getMD5(filePath);
        if (Log.D) {
            Log.i("hotfix", "verifyPatch: filePath:" + filePath + ",signature:" + HotFixConfig.getInstance().getPatchSignature() + " , md5:"
                    + md5);
        }

        // The file's md5 must equal the configured patch signature exactly, and an empty md5
        // always fails.
        boolean verify = !TextUtils.isEmpty(md5) && TextUtils.equals(md5, HotFixConfig.getInstance().getPatchSignature());

        String cause = null;
        if (!verify) {
            cause = "md5";
        }

        if (verify) {
            verify = TextUtils.equals(PackageInfoUtil.getVersionName(), HotFixConfig.getInstance().getHostVersionName());
            if (!verify) {
                cause = "versionName";
            }
        }

        if (verify) {
            // A substring test on the configured code list, so for example "1001,1002" accepts
            // versionCode 1002.
            verify = HotFixConfig.getInstance().getHostVersionCode().contains(String.valueOf(PackageInfoUtil.getVersionCode()));
            if (!verify) {
                cause = "hostVersionCode";
            }
        }

        // An empty sdkVersion skips this check and accepts any API level. A value such as "28,29"
        // accepts SDK_INT 29.
        if (verify && !TextUtils.isEmpty(HotFixConfig.getInstance().getSdkVersion())) {
            verify = HotFixConfig.getInstance().getSdkVersion().contains(String.valueOf(Build.VERSION.SDK_INT));
            if (!verify) {
                cause = "sdk";
            }
        }

        if (Log.D) {
            Log.w("hotfix", "verifyPatch: " + verify + " , cause=" + cause);
        }

        // Called whatever the outcome of the checks.
        if (null != listener) {
            listener.onPatchVerified();
        }

        return verify;
    }

    /**
     * 回退补丁
     */
    public void cleanPatch() {
        // Notifies the listener and resets the sticky tinkerLoaded flag.
        if (null != listener) {
            listener.onPatchCleared();
        }
        tinkerLoaded = false;
    }

    public void runAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String eventId, String mAppID, String eventData, Object mContext,
            String args4, String args5,
            String eventParam, boolean withNetworkState) {

        // Arguments are passed by position: mAppID becomes the label, eventData the value,
        // mContext the data object, args4, args5 and eventParam the three params. The task runs on
        // TaskRunner.THREAD_POOL, not on this class's executor.
        TaskRunner.execute(new EventReportTask(withNetworkState,eventId, mAppID, eventData, mContext, args4, args5,
                eventParam), TaskRunner.THREAD_POOL);
    }

    public String getTinkerVersion() {
        String version = null;
        try {
            version = TinkerApplicationHelper.getCurrentVersion(JDAppLike.getInstance());
        } catch (Throwable e) {
        }
        // Keeps only the first six characters, so "abcdef1234" becomes "abcdef"; a null or short
        // version is returned as it is.
        if (TextUtils.isEmpty(version) == false && version.length() > 6) {
            version = version.substring(0, 6);
        }
        return version;
    }

}
