/*
 * Mutable record of one app's push registration and server endpoint, held as strings except for
 * the Integer id, with setters that store values unchecked. The static isValid decides whether a
 * record is complete enough to use, and toString renders it for logs, leaving out clientId.
 */
package com.weltetia.jdpush.model.entity;

import android.util.Log;

public class AppInfo {

    private static final String TAG = AppInfo.class.getSimpleName();

    private Integer id;

    private String appId;

    private String host;

    private String port;

    private String deviceToken;

    private String clientId;

    private String packageName;

    private String createTime;

    private String updateTime;

    private String appVersion;

    private String osVersion;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public AppInfo() {

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String s) {
        this.appId = s;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String s) {
        this.host = s;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String s) {
        this.port = s;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String s) {
        this.deviceToken = s;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String s) {
        this.packageName = s;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Returns true only when the argument is non-null and its app id, package name, host and port
     * are all non-null; empty strings still pass, and deviceToken, clientId, versions and
     * timestamps are not examined. For example a record with host "h", port "" and app id and
     * package name set counts as valid.
     */
    public static boolean isValid(AppInfo appInfo) {
        boolean result = false;
        if (appInfo == null || appInfo.getAppId() == null || appInfo.getPackageName() == null
                || appInfo.getHost() == null || appInfo.getPort() == null || appInfo.getAppId() == null) {
            // On failure the record, or "null" for a null argument, is written to the info log
            // before false is returned.
            Log.i(TAG, String.valueOf(appInfo));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public String toString() {
        return "AppInfo [id=" + id + ", appId=" + appId + ", host=" + host + ", port=" + port + ", deviceToken=" + deviceToken
                + ", packageName=" + packageName + ", createTime=" + createTime + ", updateTime=" + updateTime + ", version_app" + appVersion + ", version_os" + osVersion + "]";
    }

}
