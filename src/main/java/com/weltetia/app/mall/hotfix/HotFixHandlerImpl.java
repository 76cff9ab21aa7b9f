/*
 * Checks and loads hot-fix patch files. reset asks the server for the patch list. verifyPatch
 * accepts a file only if its MD5 equals the signature held by HotFixManager and the host version
 * name, the version code and, when one is given, the SDK level match. loadPatch keeps a verified
 * installed patch, applies a verified local one, or else submits a PatchDownloadTask. Every
 * verification also deletes stray files from the apatch and apatch_opt directories.
 */
package com.weltetia.app.mall.hotfix;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.FigureHandler;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.FileUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SDKUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 进行apatch的下载、校验；校验依据是md5、版本名、版本号与sdk版本
 */
final class HotFixHandlerImpl implements PatchVerifier {
    /**
     * URLs already handed to a PatchDownloadTask; the list is created on the first download, so
     * null means none has been queued yet.
     */
    List<String> downloadingUrls;

    @Override
    public final void reset() {
        // 重置的时候，请求服务端
        PatchConfigListener jDListener = new PatchConfigListener(this);
        // Asynchronous request for the apkList function with dataVersion 0 and the current SDK
        // version; only one attempt is made and PatchConfigListener gets the reply.
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("apkList");
        httpSetting.setCacheMode(2);
        httpSetting.setAttempts(1);
        httpSetting.putJsonParam("dataVersion", "0");
        httpSetting.putJsonParam("sdkVersion", SDKUtils.getSDKVersion() + "");
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setListener(jDListener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixRequestApkList", "", "HotFixHandlerImplApkList.requestServerConfig", null, "" + FigureHandler.getVersionCode(BaseApplication.getInstance()), "", "");
    }

    /**
     * 校验补丁文件
     */
    @Override
    public final boolean verifyPatch(String str) {
        boolean verify = false;
        String fileMD5 = FileUtils.getMD5(str);
        if (Log.D) {
            Log.i("hotfix", "verifyPatch: filePath:" + str + ",signature:" + HotFixManager.getInstance().getPatchSignature() + " , md5:" + fileMD5);
        }
        // reason keeps the first failed check; on success it stays null, so the tracking label
        // becomes "true_null", while an MD5 mismatch gives "false_md5".
        String reason = null; // 失败原因，用于埋点
        // md5相等
        if (!TextUtils.isEmpty(fileMD5)) {
            // An empty or null MD5 leaves verify false, so every later check is skipped.
            verify = fileMD5.equals(HotFixManager.getInstance().getPatchSignature());
        }
        if (!verify) {
            reason = "md5";
        }
        // 版本名相等
        if (verify) {
            verify = FigureHandler.getVersionName(BaseApplication.getInstance()).equals(HotFixManager.getInstance().getHostVersionName());
            if (!verify) {
                reason = "versionName";
            }
        }
        if (verify) {
            String versionCode = HotFixManager.getInstance().getHostVersionCode();
            // Substring match: a stored code of "120,121" accepts an app whose version code is
            // 121.
            verify = versionCode.contains(String.valueOf(FigureHandler.getVersionCode(BaseApplication.getInstance())));
            if (!verify) {
                reason = "versionCode";
            }
        }
        // sdk版本匹配
        if (verify) {
            // An empty patch SDK version means no SDK restriction; otherwise, as with the version
            // code, the device's SDK_INT must appear inside that string.
            if (!TextUtils.isEmpty(HotFixManager.getInstance().getPatchSdkVersion())) {
                verify = HotFixManager.getInstance().getPatchSdkVersion().contains(String.valueOf(Build.VERSION.SDK_INT));
                if (!verify) {
                    reason = "sdk";
                }
            }
        }
        if (Log.D) {
            Log.w("hotfix", "verifyPatch: " + verify + " , cause=" + reason);
        }

        // 移除非法补丁文件，此处要两个apatch都清理
        removeIllegalPatches("apatch");
        removeIllegalPatches("apatch_opt");

        JDMtaUtils.sendCommonData(BaseApplication.getInstance(), "HotFixVerifyPatch", verify + "_" + reason, "HotFixHandlerImplApkList.verifyPatch", null, "" + FigureHandler.getVersionCode(BaseApplication.getInstance()), "", "");
        return verify;
    }

    /**
     * Deletes every file in the given patch directory except the one named signature.apatch, where
     * the signature comes from HotFixManager; a null listing, such as for a missing directory, is
     * ignored.
     */
    public static void removeIllegalPatches(String dir) {
        File[] apatchFiles = PatchManager.getInstance().getPatchDir(dir).listFiles();
        if (apatchFiles != null) {
            for (File currentFile : apatchFiles) {
                if (!currentFile.getName().equals(HotFixManager.getInstance().getPatchSignature() + ".apatch")) {
                    currentFile.delete();
                    if (Log.D) {
                        Log.w("hotfix", "removeIllegalPatchFile: dir:" + dir + " , file:" + currentFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 加载补丁：已在使用则跳过，否则使用校验通过的本地补丁，或下载补丁
     */
    public final void loadPatch() {
        if (!HotFixManager.getInstance().isOpen()) {
            if (Log.D) {
                Log.d("hotfix", "loadPatch:switch is closed");
            }
            return;
        }
        // An installed patch that passes verification is taken as already in use, so the method
        // stops there; a failing one falls through.
        File apatchFile = new File(PatchManager.getInstance().getApatchPath());
        if (apatchFile.exists() && apatchFile.isFile()) {
            if (verifyPatch(apatchFile.getAbsolutePath())) {
                if (Log.D) {
                    Log.d("hotfix", "loadPatch:patch signature equals, already in use...");
                }
                return;
            }
        }
        if (!HotFixManager.getInstance().isOpen()) {
            if (Log.D) {
                Log.d("hotfix", "useLocalPatchOrDownload:switch is closed");
            }
            return;
        }

        // A local patch path is tried next: a file that passes is applied with usePatch(true), and
        // one that fails is deleted before falling back to a download.
        if (!TextUtils.isEmpty(HotFixManager.getInstance().getLocalPatchPath())) {
            File file = new File(HotFixManager.getInstance().getLocalPatchPath());
            if (file.exists() && file.isFile()) {
                if (this.verifyPatch(file.getAbsolutePath())) {
                    PatchManager.getInstance().usePatch(true);
                    return;
                } else {
                    file.delete(); // 删除
                    if (Log.D) {
                        Log.d("hotfix", "useLocalPatchOrDownload: do not pass verify delete: " + file.getAbsolutePath() + " try to download");
                    }
                }
            }
        }

        String patchUrl = HotFixManager.getInstance().getPatchUrl();
        if (Log.D) {
            Log.w("hotfix", "downLoadPatch: " + patchUrl);
        }
        if (TextUtils.isEmpty(patchUrl)) {
            return;
        }
        // The URL is added before the task is submitted, so later calls skip that URL for as long
        // as it is listed.
        if (this.downloadingUrls == null) {
            this.downloadingUrls = new ArrayList<String>(1);
        }
        if (this.downloadingUrls.contains(patchUrl)) {
            if (Log.D) {
                Log.w("hotfix", "downLoadPatch: " + patchUrl + " is downloading...");
            }
        } else {
            this.downloadingUrls.add(patchUrl);
            // 下载补丁包
            PatchManager.getInstance().submitTask(new PatchDownloadTask(this, patchUrl));
        }
    }
}
