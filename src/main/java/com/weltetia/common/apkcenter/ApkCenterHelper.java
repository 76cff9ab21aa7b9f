/*
 * Static entry points that delegate APK info lookup, download, cancellation and common-listener
 * registration to the ApkCenterManager singleton.
 */
package com.weltetia.common.apkcenter;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class ApkCenterHelper {
    /**
     * 获取某个APK的对应的信息
     */
    public static ApkDownloadResult getApkInfo(String url) {
        // Returns the manager's result directly, with no caching at this level.
        return ApkCenterManager.getInstance().getApkInfo(url);
    }

    /**
     * 下载某个APK
     * @param downloadListener 下载回调接口
     */
    public static void downloadApk(String url, DownloadListener downloadListener){
        ApkCenterManager.getInstance().downloadApk(url,downloadListener);
    }
    public static void cancelAll(){
        ApkCenterManager.getInstance().cancelAll();
    }
    /**
     * Download callbacks: progress updates while downloading, the result on success, or the
     * failing url.
     */
    public interface DownloadListener{
        void onDownloadSuccess(ApkDownloadResult result);
        void onDownloadProgressChanged(int downloadProgress);
        void onFailure(String url);
    }

    /**
     * 添加通用监听
     */
    public static void addCommonListener(HttpGroup.OnCommonListener listener){
        ApkCenterManager.getInstance().addCommonListener(listener);
    }
}
