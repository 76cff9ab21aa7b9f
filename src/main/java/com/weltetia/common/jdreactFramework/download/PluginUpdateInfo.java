/*
 * Mutable data holder for one plugin update: the plugin's name and version, force-update and
 * upgrade flags kept as strings, its download URL, the encryption and assets flags, the current
 * and download paths, an HTTP request, the listener to notify and a download status. Every field
 * starts at its Java default (null, false or 0) until a setter runs, so a new instance reports
 * STATUS_NO_DOWNLOAD. The setters store values as given, with no validation or conversion.
 */
package com.weltetia.common.jdreactFramework.download;

import com.weltetia.common.utils.HttpGroup;

public class PluginUpdateInfo {

    /**
     * Values for status; the field is a plain int, so setStatus accepts any number, not only these
     * three.
     */
    public static final int STATUS_NO_DOWNLOAD = 0;
    public static final int STATUS_COMPLETED = 1;
    public static final int STATUS_DOWNLOADING = 2;

    private static final String TAG = "PluginUpdateInfo";

    private String pluginUpdateName;//插件名字
    private String pluginUpdateVersion;//插件版本
    /**
     * Kept as a string, not a boolean, so callers must compare its text themselves.
     */
    private String isItForceUpdate;//是否强制更新
    private String pluginDownloadUrl;//下载url

    private boolean pluginIsEncrypted;//文件是否经过加密

    private String pluginUpgradeFlag;//插件更新标志

    private HttpGroup.HttpRequest httpRequest;
    private HttpGroup.HttpSetting httpSetting;

    private boolean isuseAssets;//是否使用Assets目录
    private String pluginCurrentPath;//插件当前使用资源路径
    private String pluginDownloadPath;//插件下载存放路径

    /**
     * Per-plugin listener, held on this object and distinct from the keyed listeners that
     * PluginController puts in the update manager's map.
     */
    private PluginListener pluginListener;

    /**
     * Defaults to 0, which equals STATUS_NO_DOWNLOAD, until setStatus is called.
     */
    private int status;



    public HttpGroup.HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(HttpGroup.HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    /**
     * Returns the same field as getPluginDownloadPath().
     */
    public String getDownloadPath(){return pluginDownloadPath;}
    /**
     * Returns the same field as getPluginCurrentPath().
     */
    public String getCurrentPath(){return pluginCurrentPath;}
    public String setDownLoadPath(String path){return pluginDownloadPath;}
    public boolean isItUseAssets(){return false;}

    public String getPluginUpdateName() {
        return pluginUpdateName;
    }

    public void setPluginUpdateName(String pluginUpdateName) {
        this.pluginUpdateName = pluginUpdateName;
    }

    public String getPluginUpdateVersion() {
        return pluginUpdateVersion;
    }

    public void setPluginUpdateVersion(String pluginUpdateVersion) {
        this.pluginUpdateVersion = pluginUpdateVersion;
    }

    public String getIsItForceUpdate() {
        return isItForceUpdate;
    }

    public void setIsItForceUpdate(String isItForceUpdate) {
        this.isItForceUpdate = isItForceUpdate;
    }

    public String getPluginDownloadUrl() {
        return pluginDownloadUrl;
    }

    public void setPluginDownloadUrl(String pluginDownloadUrl) {
        this.pluginDownloadUrl = pluginDownloadUrl;
    }

    public boolean isPluginIsEncrypted() {
        return pluginIsEncrypted;
    }

    public void setPluginIsEncrypted(boolean pluginIsEncrypted) {
        this.pluginIsEncrypted = pluginIsEncrypted;
    }

    public String getPluginCurrentPath() {
        return pluginCurrentPath;
    }

    public void setPluginCurrentPath(String pluginCurrentPath) {
        this.pluginCurrentPath = pluginCurrentPath;
    }

    public String getPluginDownloadPath() {
        return pluginDownloadPath;
    }

    public void setPluginDownloadPath(String pluginDownloadPath) {
        this.pluginDownloadPath = pluginDownloadPath;
    }

    public boolean isuseAssets() {
        return isuseAssets;
    }

    public void setIsuseAssets(boolean isuseAssets) {
        this.isuseAssets = isuseAssets;
    }

    public String getPluginUpgradeFlag() {
        return pluginUpgradeFlag;
    }

    public void setPluginUpgradeFlag(String pluginUpgradeFlag) {
        this.pluginUpgradeFlag = pluginUpgradeFlag;
    }

    public PluginListener getPluginListener() {
        return pluginListener;
    }

    public void setPluginListener(PluginListener pluginListener) {
        this.pluginListener = pluginListener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
