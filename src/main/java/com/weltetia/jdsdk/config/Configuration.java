/*
 * Looks up a setting by key, first as the Java system property "jd." plus the key, then in
 * assets/config.properties, and trims whatever it finds. The typed getters parse that string and
 * return the default when it is empty or does not parse. The host getters fall back to the shared
 * "host" value, and getPayUrl builds an address from payHost when payUrl is unset. The asset file
 * is cached on the first lookup made after the Application is set, so later edits to the file are
 * not seen.
 */
package com.weltetia.jdsdk.config;

import android.app.Application;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.io.InputStream;
import java.util.Properties;

/**
 * 客户端配置：先读 Java 系统属性 "jd.KEY"，再读 assets/config.properties。
 * Every host getter falls back to the "host" key, so one setting (-Djd.host=127.0.0.1:PORT) points
 * every request at one server. Values are read on each call, so a later System.setProperty applies.
 */
public class Configuration {
    private static final String TAG = "Configuration";
    public static final String SYSTEM_PREFIX = "jd.";
    public static final String HOST = "host";
    public static final boolean TEST_DEBUG = false;

    /**
     * Stays null until an Application exists, then holds whatever was loaded, even when that is
     * nothing.
     */
    private static Properties assetProperties;

    private static synchronized Properties getAssetProperties() {
        if (assetProperties == null) {
            Application application = JdSdk.getInstance().getApplication();
            // Until the application is set nothing is cached, so the file is read once it is.
            if (application == null) {
                // Returns a new empty Properties on each call without caching, so the file is
                // still read once the Application is set.
                return new Properties();
            }
            Properties properties = new Properties();
            InputStream in = null;
            try {
                in = application.getAssets().open("config.properties");
                properties.load(in);
            } catch (Exception e) {
                // Failing to open or parse the file is logged only when debug logging is on.
                if (Log.D) {
                    Log.d(TAG, "no config.properties: " + e.getMessage());
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }
            // Cached even after a failed load, so a missing or broken file is not tried again.
            assetProperties = properties;
        }
        return assetProperties;
    }

    public static String getProperty(String key) {
        return getProperty(key, null);
    }

    public static String getProperty(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        // A system property wins even when it is empty: -Djd.payUrl= yields "" from getProperty
        // rather than the asset value.
        String value = System.getProperty(SYSTEM_PREFIX + key);
        if (value == null) {
            value = getAssetProperties().getProperty(key);
        }
        // Only a value that was found is trimmed, and the default comes back unchanged.
        return value == null ? defaultValue : value.trim();
    }

    public static Boolean getBooleanProperty(String key) {
        return getBooleanProperty(key, Boolean.FALSE);
    }

    public static Boolean getBooleanProperty(String key, Boolean defaultValue) {
        String value = getProperty(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Only "true", in any letter case, gives TRUE, so "yes" or "1" gives FALSE, not the
        // default.
        return Boolean.valueOf(value);
    }

    public static Integer getIntegerProperty(String key, Integer defaultValue) {
        String value = getProperty(key);
        try {
            // " 42 " is trimmed to "42" and parsed to 42, while "4.2" throws NumberFormatException
            // and yields the default.
            return TextUtils.isEmpty(value) ? defaultValue : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Long getLongProperty(String key, Long defaultValue) {
        String value = getProperty(key);
        try {
            // A number outside the long range, such as "9999999999999999999", fails to parse and
            // yields the default.
            return TextUtils.isEmpty(value) ? defaultValue : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The host for KEY: its own setting, else the shared "host" setting; null when neither is set.
     */
    public static String getHost(String key) {
        return getProperty(key, getProperty(HOST));
    }

    public static String getPortalHost() {
        return getHost("portalHost");
    }

    public static String getVirtualHost() {
        return getHost("virtualHost");
    }

    public static String getNgwHost() {
        return getHost("ngwHost");
    }

    public static String getJshopHost() {
        return getHost("jshopHost");
    }

    public static String getJDTravelHost() {
        return getHost("travelHost");
    }

    public static String getCommentHost() {
        return getHost("commentHost");
    }

    public static String getSearchHost() {
        return getHost("searchHost");
    }

    public static String getPersonalHost() {
        return getHost("personalHost");
    }

    public static String getWareHost() {
        return getHost("wareHost");
    }

    public static String getCartHost() {
        return getHost("cartHost");
    }

    public static String getCommonNewHost() {
        return getHost("commonNewHost");
    }

    public static String getOrderCenterHost() {
        return getHost("orderCenterHost");
    }

    /**
     * 收银台地址：payUrl 设置，否则为支付主机上的 /pay。
     */
    public static String getPayUrl() {
        String payUrl = getProperty("payUrl");
        // A non-empty payUrl is returned as is, without adding a scheme or path.
        if (!TextUtils.isEmpty(payUrl)) {
            return payUrl;
        }
        String host = getHost("payHost");
        // Returns null when neither payHost nor host is set.
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return (host.startsWith("http") ? host : "http://" + host) + "/pay";
    }

    public static boolean isBeta() {
        // A missing or empty setting counts as false, and so does any text other than "true".
        return getBooleanProperty("beta", Boolean.FALSE).booleanValue();
    }

    public static boolean isTestingEnvironment() {
        // A missing or empty setting counts as false, and so does any text other than "true".
        return getBooleanProperty("testingEnvironment", Boolean.FALSE).booleanValue();
    }
}
