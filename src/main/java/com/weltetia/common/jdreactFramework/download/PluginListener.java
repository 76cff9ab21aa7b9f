/*
 * Callbacks for a plugin download: completion with its PluginUpdateInfo, int progress changes, and
 * failure with a message.
 */
package com.weltetia.common.jdreactFramework.download;

public interface PluginListener {
    /**
     * 下载完成
     */
    void onFinish(PluginUpdateInfo pluginUpdateInfo);
    /**
     * 下载进度变化
     * @param progress 进度
     */
    void onDownloadProgressChanged(int progress);
    /**
     * 下载失败
     */
    void onFailure(String msg);
}
