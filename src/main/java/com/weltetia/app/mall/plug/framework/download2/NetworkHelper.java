/*
 * Answers connectivity questions by asking the system ConnectivityManager, and opens HTTP
 * connections through the carrier proxy when one applies. The checks build on each other.
 * isUsingWap needs isNetworkAvailable to pass and getNetworkConnectType to return MOBILE. The
 * proxy helpers start from isUsingWap and then read the system default proxy host and port.
 * Nothing is cached, so each call queries the system again.
 */
package com.weltetia.app.mall.plug.framework.download2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;

public final class NetworkHelper {

    /**
     * The private constructor leaves only the static members usable.
     */
    private NetworkHelper() {
    }

    // 判断是否有已连接的网络
    public static boolean isNetworkAvailable(Context context) {
        // Scans every network the manager knows, not just the active one, and returns true at the
        // first CONNECTED entry; a null manager or a null array gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo[] infos = connectivity.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo networkInfo : infos) {

                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {

                        return true;

                    }
                }
            }
        }
        return false;
    }

    // 判断手机WIFI或者3G是否可用
    public static boolean isWIFIor3GNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean result = false;
        if (info != null) {
            // The result stays false when the background data setting is off, even on a connected
            // network.
            if (cm.getBackgroundDataSetting()) {
                int netType = info.getType();

                // 移动网络中只把UMTS视为3G
                int netSubtype = info.getSubtype();

                // Only Wi-Fi and mobile UMTS count, so a connected mobile network of another
                // subtype, such as LTE or HSPA, yields false.
                if (netType == ConnectivityManager.TYPE_WIFI) {

                    result = info.isConnected();

                } else if (netType == ConnectivityManager.TYPE_MOBILE && netSubtype == TelephonyManager.NETWORK_TYPE_UMTS) {

                    result = info.isConnected();
                }
            }
        }

        return result;

    }

    // 判断手机WIFI状态并且可用
    public static boolean isWIFIAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean result = false;
        if (info != null) {
            // This uses the same gate as the Wi-Fi/3G check, and any active network that is not
            // Wi-Fi gives false.
            if (cm.getBackgroundDataSetting()) {
                int netType = info.getType();

                if (netType == ConnectivityManager.TYPE_WIFI) {

                    result = info.isConnected();

                }
            }
        }

        return result;

    }

    // 判断手机设置网络的状态
    public static NetworkConnectType getNetworkConnectType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        State mobile = State.DISCONNECTED;

        // Indexes 0 and 1 are the values of TYPE_MOBILE and TYPE_WIFI, so each null check guards
        // the call on the line below it.
        if (connectivity.getNetworkInfo(0) != null) {
            mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

        }
        State wifi = State.DISCONNECTED;
        if (connectivity.getNetworkInfo(1) != null) {
            wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }

        // Mobile is tested first, so when both mobile and Wi-Fi are connected or connecting the
        // result is MOBILE. When neither is, the method returns null rather than an enum value, so
        // a switch on the result needs a null check first.
        if (mobile == State.CONNECTED || mobile == State.CONNECTING)

            return NetworkConnectType.MOBILE;
        if (wifi == State.CONNECTED || wifi == State.CONNECTING)
            return NetworkConnectType.WIFI;

        return null;

    }

    // 是否使用WAP,wap代表代理
    public static boolean isUsingWap(Context context) {

        if (isNetworkAvailable(context)) {

            if (getNetworkConnectType(context) == NetworkConnectType.MOBILE) {

                ConnectivityManager connectivityMmanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo networkInfo = connectivityMmanager.getActiveNetworkInfo();

                if (networkInfo != null) {

                    String extrainfo = networkInfo.getExtraInfo();

                    // The active network's extra info is matched case-insensitively, so any value
                    // containing "wap" in any case counts; a null or empty value means no proxy.
                    if (!TextUtils.isEmpty(extrainfo) && extrainfo.toLowerCase().contains("wap")) {
                        return true;

                    }
                }
            }
        }
        return false;
    }

    public static void setupNetwork(Context context, HttpClient httpClient) {
        if (NetworkHelper.isUsingWap(context)) {

            String ip = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();
            // getDefaultPort returns -1 when no proxy is configured, so both host and port must be
            // present before a proxy is used.
            if (!TextUtils.isEmpty(ip) && port != -1) {
                HttpHost proxy = new HttpHost(ip, port);
                // Sets the default-proxy route parameter on the client's params. When the
                // conditions fail the client is left untouched, so a proxy set by an earlier call
                // stays in place.
                httpClient.getParams().setParameter("http.route.default-proxy", proxy);
            }
        }
    }

    public static boolean isProxy() {
        // Applies the same conditions as the HttpClient variant but only reports whether a proxy
        // would be used, taking the context from BaseApplication instead of the caller.
        if (NetworkHelper.isUsingWap(BaseApplication.getInstance().getApplicationContext())) {

            String ip = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();
            if (!TextUtils.isEmpty(ip) && port != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an unconnected connection, routed through an HTTP proxy when WAP and a valid proxy
     * are present and opened directly otherwise. The cast requires an http or https URL.
     */
    public static HttpURLConnection setupNetwork(Context context, URL url) throws IOException {
        if (NetworkHelper.isUsingWap(context)) {

            String ip = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();
            if (!TextUtils.isEmpty(ip) && port != -1) {
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(ip, port));
                return (HttpURLConnection) url.openConnection(proxy);
            }
        }
        return (HttpURLConnection) url.openConnection();
    }

    public static HttpURLConnection setupNetwork(Context context, String pathurl) throws IOException {
        // A malformed string throws MalformedURLException, which is an IOException, so callers
        // handle it in the same catch.
        URL url = new URL(pathurl);
        return setupNetwork(context, url);
    }

    /**
     * "No connection" has no constant here; getNetworkConnectType signals it with null.
     */
    public enum NetworkConnectType {

        MOBILE, WIFI
    }

}
