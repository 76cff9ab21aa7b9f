/*
 * Checks the server for a newer app version, asks the user whether to download it, and hands the
 * download to the system DownloadManager. One lazily created instance holds the prompt state that
 * all pages share: updateDialog is the dialog on screen and pendingPrompt is the prompt not yet
 * answered. checkVersion queues an asynchronous request whose listener gets this instance and the
 * page, and tryDownLoad posts a DownloadPromptTask to the page, which builds and shows the dialog.
 * When a page goes away, cleanDialog closes the dialog but keeps pendingPrompt, so
 * checkDialogIsShowing on the next page can build the same prompt again; either button clears
 * pendingPrompt.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.utils.NetworkModuleInitializer;

/**
 * 网络初始化与版本更新：检查新版本（functionId "version"），有新版本时提示下载
 */
public class UpdateInitialization {
    private static final String TAG = "UpdateInitialization";

    /** 服务端的“没有新版本”状态码 */
    static final int NO_UPDATE_CODE = 300;

    /**
     * Preference keys written by setCouponCache and reset by cleanCache; the apk size is stored as
     * an int, the other two as strings.
     */
    static final String KEY_DOWNLOAD_URL = "update_download_url";
    static final String KEY_REMOTE_VERSION = "update_remote_version";
    static final String KEY_APK_SIZE = "update_apk_size";

    /**
     * Created on first use by the synchronized getter, so the dialog fields below outlive any
     * single page.
     */
    private static UpdateInitialization instance;

    /** 正在显示的下载提示框 */
    private JDDialog updateDialog;
    /** 用户还没有回答的下载提示 */
    private DownloadPromptTask pendingPrompt;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized UpdateInitialization getUpdateInitializationInstance() {
        if (instance == null) {
            instance = new UpdateInitialization();
        }
        return instance;
    }

    /** 启动时初始化网络模块（HttpDNS） */
    public void initNetwork() {
        NetworkModuleInitializer.getInstance().init();
    }

    /**
     * 手动检查更新：有新版本时提示下载，没有时提示已是最新版本
     */
    public void checkVersion(IMyActivity activity) {
        // The request runs on the asynchronous pool; its result goes to UpdateCheckListener, which
        // holds this instance and the page that asked.
        HttpGroupUtils.getHttpGroupaAsynPool().add(VersionUpgradeRequest.buildVersionRequest(new UpdateCheckListener(this, activity)));
    }

    /**
     * 版本信息不全（下载地址、说明、版本号）或状态码为0/300时，视为没有新版本
     */
    public boolean isNoUpdate(VersionEntity entity) {
        // Short-circuit order matters: a null entity returns true before any field is read.
        // Example: all three strings set and upgradeCode 1 gives false; the same entity with code
        // 300 or 0 gives true.
        return entity == null || TextUtils.isEmpty(entity.downloadUrl) || TextUtils.isEmpty(entity.description)
                || TextUtils.isEmpty(entity.remoteVersion) || entity.upgradeCode == 0 || entity.upgradeCode == NO_UPDATE_CODE;
    }

    /** 记下待下载的新版本 */
    void setCouponCache(String downloadUrl, String remoteVersion, int apkSize) {
        CommonUtil.putStringToPreference(KEY_DOWNLOAD_URL, downloadUrl);
        CommonUtil.putStringToPreference(KEY_REMOTE_VERSION, remoteVersion);
        CommonUtil.putIntToPreference(KEY_APK_SIZE, apkSize);
    }

    /** 清除记下的新版本 */
    void cleanCache() {
        // The keys are overwritten with empty strings and 0 rather than removed.
        CommonUtil.putStringToPreference(KEY_DOWNLOAD_URL, "");
        CommonUtil.putStringToPreference(KEY_REMOTE_VERSION, "");
        CommonUtil.putIntToPreference(KEY_APK_SIZE, 0);
    }

    void showNoUpdate(IMyActivity activity) {
        if (activity != null) {
            // Posted through the page so the toast is shown on that page's thread; a null page
            // shows nothing.
            activity.post(new LatestVersionToast(this));
        }
    }

    /**
     * 提示下载新版本；确认后交给系统下载管理器下载安装包
     */
    void tryDownLoad(IMyActivity activity, String remoteVersion, String downloadUrl, int apkSize) {
        if (activity == null) {
            return;
        }
        // The Activity is taken now, at call time, and the dialog is built later on that page's
        // thread.
        activity.post(new DownloadPromptTask(activity.getThisActivity(), remoteVersion, downloadUrl, apkSize));
    }

    /**
     * Carries the version, URL and size so that checkDialogIsShowing can rebuild the same prompt
     * on another page.
     */
    final class DownloadPromptTask implements Runnable {
        final Activity activity;
        final String remoteVersion;
        final String downloadUrl;
        final int apkSize;

        DownloadPromptTask(Activity activity, String remoteVersion, String downloadUrl, int apkSize) {
            this.activity = activity;
            this.remoteVersion = remoteVersion;
            this.downloadUrl = downloadUrl;
            this.apkSize = apkSize;
        }

        @Override
        public void run() {
            // Any older dialog is closed first so a second prompt replaces it instead of stacking,
            // and pendingPrompt is set before showing so the prompt survives the page being
            // destroyed.
            cleanDialog();
            pendingPrompt = this;
            String message = "发现新版本 " + remoteVersion + "，是否下载？";
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, message, "取消", "下载");
            dialog.setOnLeftButtonClickListener(new DismissDialogListener(dialog));
            dialog.setOnRightButtonClickListener(new DownloadClickListener(this, dialog));
            updateDialog = dialog;
            dialog.show();
        }
    }

    final class DismissDialogListener implements View.OnClickListener {
        final JDDialog dialog;

        DismissDialogListener(JDDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // Cancelling drops the pending prompt, so later pages do not ask again.
            pendingPrompt = null;
        }
    }

    final class DownloadClickListener implements View.OnClickListener {
        final DownloadPromptTask task;
        final JDDialog dialog;

        DownloadClickListener(DownloadPromptTask task, JDDialog dialog) {
            this.task = task;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // State is cleared before the download starts, so a failed download does not bring the
            // prompt back.
            updateDialog = null;
            pendingPrompt = null;
            download(task.downloadUrl, task.remoteVersion);
        }
    }

    private void download(String downloadUrl, String remoteVersion) {
        // The application context is used, so the enqueue and the failure toast do not depend on
        // the page still being alive.
        Context context = BaseApplication.getInstance();
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            // Saved in the app's external Downloads folder as update_<version>.apk; for example,
            // version 8.1.0 becomes update_8.1.0.apk.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update_" + remoteVersion + ".apk");
            request.setMimeType("application/vnd.android.package-archive");
            // The notification is shown while downloading and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            // Any exception ends here; for example, a URL that is not http or https makes the
            // Request constructor throw. It is logged only when Log.E is on, while the toast is
            // always shown.
            if (Log.E) {
                Log.e(TAG, "download -->> " + e.getMessage());
            }
            Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /** 还有没回答的下载提示、又没有提示框在显示时，在这个页面上重新提示 */
    public void checkDialogIsShowing(Activity activity) {
        // Rebuilds the prompt only when one is unanswered, no dialog is currently visible, and
        // this page is not finishing.
        if (pendingPrompt != null && (updateDialog == null || !updateDialog.isShowing()) && !activity.isFinishing()) {
            // Runs directly rather than posted, so the caller must be on the UI thread; run()
            // makes the new task the pending prompt.
            new DownloadPromptTask(activity, pendingPrompt.remoteVersion, pendingPrompt.downloadUrl, pendingPrompt.apkSize).run();
        }
    }

    /** 关掉提示框（页面销毁时）；没回答的提示留给下一个页面 */
    public void cleanDialog() {
        // Only a dialog that is showing is dismissed, but the reference is always cleared, while
        // pendingPrompt is left alone.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = null;
    }
}
