/*
 * Holds process-wide reporting settings in static fields, with getters and setters for the rest of
 * the package. Remote configuration arrives through applyRemoteConfig, which routes each item to
 * applyConfigItem for primaryConfig or secondaryConfig. A version change there posts an
 * ItemUpdateTask to the StatStore handler. For the primary item it also reapplies the report
 * strategy and may disable statistics. ConfigLoader fills the same two slots from the database
 * through setConfigItem. The app key, install channel and custom uid are read lazily from the
 * context or preferences and cached in static fields.
 */
package com.tencent.stat;

import android.content.Context;

import java.util.Iterator;

import org.apache.http.HttpHost;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.stat.common.StatLogger;
import com.tencent.stat.common.StatPreferences;
import com.tencent.stat.common.StatUtil;

public final class StatConfig {
    public static boolean reportEnabled = true;
    private static String proxyAddress = null;
    private static String reportUrl = "http://stats.example:80/mstat/report";
    private static int sendFailures = 0;
    /**
     * Volatile so that getSendCount, which is not synchronized, sees updates made by the
     * synchronized increment and reset methods.
     */
    private static volatile int sendCount = 0;
    private static int batchSize = 20;
    private static String appKey = null;
    private static String installChannel = null;
    private static boolean debugMode = false;
    private static StatLogger logger = StatUtil.getLogger();
    private static String customUid = null;

    /**
     * The two config slots are told apart only by id. setConfigItem and applyRemoteConfig route
     * items by comparing against the ids these objects hold.
     */
    static ConfigItem secondaryConfig = new ConfigItem(2);
    static String reportTag = "";
    static ConfigItem primaryConfig = new ConfigItem(1);
    /**
     * Used both as the key looked up in the primary config content and as the preferences key that
     * stores the disabling version.
     */
    static String hibernateKey = "__HIBERNATE__";
    private static int maxSendCount = 30;
    private static int sendTimeoutMs = 30000;
    private static boolean statEnabled = true;
    private static int periodMinutes = 1440;
    private static ReportStrategy reportStrategy = ReportStrategy.APP_LAUNCH;
    private static int eventCount = 0;
    private static int maxStoreSize = 1024;
    private static int maxSendSize = 1024;
    private static long sendIntervalMs = 5 * 60 * 1000;
    private static long lastSendTime = 0L;
    private static int maxEvents = 30;
    private static int maxLogSize = 4096;
    private static boolean flushOnExit = false;
    private static int retryCount = 3;
    private static boolean periodicSend = true;

    /**
     * Merges one remote config item into configItem: "v" sets the version, a non-empty "c" string
     * replaces the content with parsed JSON, and "m" sets the timestamp. Only a changed version
     * triggers the work that follows the loop. Example: with stored version 4, {"v":5,"c":"{}"}
     * sets configUpdated and posts an update, while {"v":4,"c":"{}"} replaces the content in
     * memory but posts nothing.
     */
    private static void applyConfigItem(ConfigItem configItem, JSONObject json) {
        int configUpdated = 0;
        try {
            Iterator keys = json.keys();
            while (true) {
                // The follow-up runs once, after every key has been read, and each path from here
                // leaves the loop.
                if (!keys.hasNext()) {
                    if (configUpdated != 1) {
                        break;
                    }
                    Object store = StatStore.getInstance(AppContext.getContext());
                    if ((store != null) && (configItem != null))
                        ((StatStore) store).handler.post(new ItemUpdateTask((StatStore) store, configItem));
                    if (configItem.id != primaryConfig.id)
                        break;
                    applyReportStrategy(configItem.content);
                    JSONObject content = configItem.content;
                    try {
                        String version = content.getString(hibernateKey);
                        logger.debug("hibernateVer:" + version + ", current version:" + "1.6.2");
                        long versionCode = StatUtil.parseVersion(version);
                        // If the version stored under hibernateKey is at or above this library's
                        // own hard-coded version, that value is saved to preferences and
                        // statistics are turned off; a lower version leaves them on.
                        if (StatUtil.parseVersion("1.6.2") <= versionCode) {
                            StatPreferences.putLong(AppContext.getContext(), hibernateKey, versionCode);
                            setStatEnabled(false);
                            logger.warn("MTA has disable for SDK version of " + version + " or lower.");
                            break;
                        }
                    } catch (JSONException e) {
                        logger.debug("__HIBERNATE__ not found.");
                    }
                    break;
                }
                String name = (String) keys.next();
                if (name.equalsIgnoreCase("v")) {
                    int version = json.getInt(name);
                    if (configItem.version != version)
                        configUpdated = 1;
                    configItem.version = version;
                    continue;
                }
                if (name.equalsIgnoreCase("c")) {
                    String content = json.getString("c");
                    if (content.length() <= 0)
                        continue;
                    configItem.content = new JSONObject(content);
                    continue;
                }
                if (name.equalsIgnoreCase("m"))
                    configItem.timestamp = json.getString("m");
            }
        } catch (JSONException e) {
            // A JSON error stops processing the remaining keys and skips the follow-up, but fields
            // already assigned keep their new values.
            logger.e(e);
        } catch (Throwable e) {
            logger.logError(e);
        }
    }

    /**
     * Rejects a null context or a key longer than 256 characters. Before merging, the previously
     * stored key is loaded from preferences, so new keys are appended to it instead of replacing
     * it.
     */
    public static void setAppKey(Context context, String key) {
        if (context == null) {
            logger.error("ctx in StatConfig.setAppKey() is null");
        } else if ((key != null) && (key.length() <= 256)) {
            if (appKey == null) {
                appKey = StatUtil.decode(StatPreferences.getString(context, "_mta_ky_tag_", null));
            }
            // non-short-circuit so both keys are added
            if (addAppKey(key) | addAppKey(StatUtil.readAppKey(context))) {
                // Preferences are written only when at least one of the two keys was new.
                String storedKey = appKey;
                if (storedKey != null) {
                    StatPreferences.putString(context, "_mta_ky_tag_", StatUtil.encode(storedKey));
                }
            }
        } else {
            logger.error("appkey in StatConfig.setAppKey() is null or exceed 256 bytes");
        }
    }

    public static String getReportTag() {
        return reportTag;
    }

    /**
     * Reads the integer "rs". An id that ReportStrategy.fromValue maps to null leaves the current
     * strategy, and a missing key is only logged.
     */
    private static void applyReportStrategy(JSONObject json) {
        try {
            int strategyId = json.getInt("rs");
            ReportStrategy strategy = ReportStrategy.fromValue(strategyId);
            if (strategy != null)
                setReportStrategy(strategy);
            return;
        } catch (JSONException e) {
            logger.debug("rs not found.");
        }
    }

    public static ReportStrategy getReportStrategy() {
        return reportStrategy;
    }

    public static boolean isStatEnabled() {
        return statEnabled;
    }

    public static int getSendTimeoutMs() {
        return sendTimeoutMs;
    }

    public static int getMaxSendCount() {
        return maxSendCount;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getMaxStoreSize() {
        return maxStoreSize;
    }

    /**
     * Parses proxyAddress as host or host:port. Example: "proxyhost:8080" gives host proxyhost and
     * port 8080, while "proxyhost" gives port 80. With more than one colon the whole string
     * becomes the host with port 80; a non-numeric port throws NumberFormatException.
     */
    static HttpHost getProxy() {
        HttpHost proxy = null;
        if (proxyAddress != null && proxyAddress.length() > 0) {
            String hostname = proxyAddress;
            int port = 80;
            String[] parts = hostname.split(":");
            if (parts.length == 2) {
                hostname = parts[0];
                port = Integer.parseInt(parts[1]);
            }
            proxy = new HttpHost(hostname, port);
        }
        return proxy;
    }

    public static int getPeriodMinutes() {
        return periodMinutes;
    }

    public static int getMaxSendSize() {
        return maxSendSize;
    }

    public static boolean isPeriodicSend() {
        return periodicSend;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    public static int getSendFailures() {
        return sendFailures;
    }

    public static int getSendCount() {
        return sendCount;
    }

    public static int getBatchSize() {
        return batchSize;
    }

    public static int getMaxLogSize() {
        return maxLogSize;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    static int getMaxEvents() {
        return maxEvents;
    }

    /**
     * Reads key from the primary config content. A missing key or any other error is logged as a
     * warning, and defaultValue is returned.
     */
    static String getConfigString(String key, String defaultValue) {
        try {
            String k = primaryConfig.content.getString(key);
            if (k != null)
                return k;
        } catch (Throwable invalidParams) {
            logger.logWarning(invalidParams);
        }
        return defaultValue;
    }

    static synchronized void resetSendCount(int count) {
        sendCount = 0;
    }

    public static void setReportStrategy(ReportStrategy reportStrategy) {
        StatConfig.reportStrategy = reportStrategy;
        logger.debug("Change to statSendStrategy: " + reportStrategy);
    }

    /**
     * Replaces the slot with the same id and ignores any other id. Only the primary slot also
     * reapplies the report strategy from its content.
     */
    static void setConfigItem(ConfigItem configItem) {
        if (configItem.id == primaryConfig.id) {
            primaryConfig = configItem;
            applyReportStrategy(configItem.content);
        } else if (configItem.id == secondaryConfig.id) {
            secondaryConfig = configItem;
        }
    }

    /**
     * Dispatches top-level keys without regard to case. A key equal to a slot's id in decimal is
     * merged into that slot, and "rs" sets the report strategy directly; other keys are ignored.
     */
    static void applyRemoteConfig(JSONObject response) {
        try {
            Iterator configKeys = response.keys();
            while (configKeys.hasNext()) {
                String key = (String) configKeys.next();
                if (key.equalsIgnoreCase(Integer.toString(primaryConfig.id))) {
                    JSONObject itemJson = response.getJSONObject(key);
                    applyConfigItem(primaryConfig, itemJson);
                    continue;
                } else if (key.equalsIgnoreCase(Integer.toString(secondaryConfig.id))) {
                    JSONObject itemJson = response.getJSONObject(key);
                    applyConfigItem(secondaryConfig, itemJson);
                    continue;
                } else if (key.equalsIgnoreCase("rs")) {
                    int rsValue = response.getInt(key);
                    ReportStrategy strategy = ReportStrategy.fromValue(rsValue);
                    if (strategy != null) {
                        reportStrategy = strategy;
                        logger.debug("Change to ReportStrategy:" + strategy.name());
                    }
                } else
                    continue;
            }
            return;
        } catch (JSONException e) {
            // A JSON error abandons the remaining keys, and slots already merged keep their
            // changes.
            logger.e(e);
        }
    }

    /**
     * Appends key to appKey with a "|" separator unless it is already a substring, and returns
     * whether appKey changed. Example: "AB" plus "CD" gives "AB|CD" and true; adding "B" after
     * that returns false.
     */
    private static boolean addAppKey(String key) {
        boolean added = false;
        if (key != null) {
            if (appKey == null) {
                appKey = key;
                added = true;
            } else if (!appKey.contains(key)) {
                appKey = appKey + "|" + key;
                added = true;
            }
        }
        return added;
    }

    static void resetEventCount(int count) {
        eventCount = 0;
    }

    static synchronized void incrementSendCount() {
        sendCount += 1;
    }

    /**
     * Returns the cached key, or reads it with StatUtil.readAppKey on first use. A null or blank
     * result is logged but still returned, and a null result is read again on the next call.
     */
    public static synchronized String getAppKey(Context context) {
        if (appKey != null)
            return appKey;
        if ((context != null) && (appKey == null))
            appKey = StatUtil.readAppKey(context);
        if ((appKey == null) || (appKey.trim().length() == 0))
            logger.error("AppKey can not be null or empty, please read Developer's Guide first!");
        return appKey;
    }

    /**
     * A null result is not cached, so the next call reads it again; a blank but non-null value is
     * cached after the warning.
     */
    public static synchronized String getInstallChannel(Context context) {
        if (installChannel != null)
            return installChannel;
        installChannel = StatUtil.readInstallChannel(context);
        if ((installChannel == null) || (installChannel.trim().length() == 0))
            logger.logWarning("installChannel can not be null or empty, please read Developer's Guide first!");
        return installChannel;
    }

    /**
     * A null context returns null without touching the cache. Otherwise the stored value is read
     * once, defaulting to an empty string, and cached.
     */
    public static String getCustomUid(Context context) {
        String str;
        if (context == null) {
            logger.error("Context for getCustomUid is null.");
            str = null;
        } else {
            if (customUid == null)
                customUid = StatPreferences.getString(context, "MTA_CUSTOM_UID", "");
            str = customUid;
        }
        return str;
    }

    public static String getDeviceId(Context context) {
        return DeviceHelper.getDeviceId(context);
    }

    public static SessionInfo getSessionInfo(Context context) {
        return DeviceHelper.getSessionInfo(context);
    }

    static void incrementEventCount() {
        eventCount += 1;
    }

    public static void disableReport(boolean enabled) {
        StatConfig.reportEnabled = false;
    }

    /**
     * Only disabling logs a warning.
     */
    public static void setStatEnabled(boolean enabled) {
        statEnabled = enabled;
        if (enabled)
            return;
        logger.warn("!!!!!!MTA StatService has been disabled!!!!!!");
    }

    public static void setPeriodicSend(boolean enabled) {
        periodicSend = enabled;
    }

    static int getEventCount() {
        return eventCount;
    }

    public static void resetPeriod(int periodMinutes) {
        StatConfig.periodMinutes = 1440;
    }

    /**
     * channel must not be null. A value longer than 128 characters is rejected and the previous
     * channel is kept.
     */
    public static void setInstallChannel(String channel) {
        if (channel.length() > 128) {
            logger.error("the length of installChannel can not exceed the range of 128 bytes.");
            return;
        }
        installChannel = channel;
    }

    /**
     * A null or empty url is rejected and the previous URL is kept.
     */
    public static void setReportUrl(String url) {
        if (url == null || url.length() == 0) {
            logger.error("statReportUrl cannot be null or empty.");
            return;
        }
        reportUrl = url;
    }
}
