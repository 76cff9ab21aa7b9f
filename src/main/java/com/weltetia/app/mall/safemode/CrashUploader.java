/*
 * Sends one crash report as a signed POST on a background HttpRequestThread. upload wraps the
 * crash JSON in a one-element array under "msg" and builds the URL from the portal host, a cached
 * device and client query string, the network type and an optional pin. It then attaches cookies.
 * Pin and cookies come first from values stored in SafeModeManager and fall back to the live login
 * session. createSignature signs the finished JSON body text, so it runs after the body is set,
 * and its result is appended to the URL last.
 */
package com.weltetia.app.mall.safemode;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.weltetia.app.mall.JDAppLike;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.BitmapkitUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.depend.DependUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.lib.crash.CrashInfo;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashUploader {
    private final static String TAG = "SimpleCrashReporter";

    /**
     * Built once by buildCommonQuery and returned unchanged afterwards, so later changes to
     * version, screen or uuid within the process are not picked up.
     */
    private static String cachedCommonParams;

    /**
     * Returns silently on null input or on any thrown error, and then the callback never fires.
     * Otherwise the callback fires later on the request thread, not on the caller's thread.
     */
    public static void upload(CrashInfo crashInfo, HttpRequestThread.ResponseCallback callback) {
        if (crashInfo == null) {
            return;
        }

        try {
            JSONObject crashJson = crashInfo.toUploadJsonObject();
            JSONArray params = new JSONArray();
            params.put(crashJson);
            HttpRequestThread httpRequest = new HttpRequestThread(callback);
            httpRequest.putJsonParam("msg", params);
            StringBuilder url = new StringBuilder();
            // The crash gateway is the configured portal host (jd.host), like the app's other requests.
            url.append("http://").append(Configuration.getPortalHost()).append("/client.action?functionId=newcrash");
            url.append(buildCommonQuery());
            url.append("&networkType=").append(NetUtils.getNetworkType());

            // The pin stored under "p" wins over the logged-in pin. If both are empty, no pin
            // parameter is sent.
            String userPin = SafeModeManager.getInstance().getValue("p");
            if (!TextUtils.isEmpty(userPin)) {
                url.append("&pin=").append(URLEncoder.encode(userPin, "UTF-8"));
            } else if (!TextUtils.isEmpty(LoginUserBase.getUserPin())) {
                url.append("&pin=").append(URLEncoder.encode(LoginUserBase.getUserPin(), "UTF-8"));
            }

            // Cookie lookup has its own catch, so a failure here sends the report without cookies
            // instead of abandoning it.
            try {
                String cookies = SafeModeManager.getInstance().getValue("c");
                if (!TextUtils.isEmpty(cookies)) {
                    httpRequest.setCookie(cookies);
                } else {
                    cookies = SafetyManager.getCookies();
                    if (!TextUtils.isEmpty(cookies)) {
                        httpRequest.setCookie(cookies);
                    }
                }
            } catch (Throwable e) {
            }

            httpRequest.setUrl(url.toString());
            httpRequest.setMethod(HttpRequestThread.HttpMethod.POST);
            // Signing needs the final JSON body, so it comes after putJsonParam. A null or empty
            // signature leaves the URL unsigned, but the request still starts. The "&" join relies
            // on the URL already holding "?functionId=".
            String signature = createSignature(httpRequest);
            if (!TextUtils.isEmpty(signature)) {
                String requestUrl = httpRequest.getUrl();
                httpRequest.setUrl(requestUrl + "&" + signature);
            }
            httpRequest.start();
        } catch (Throwable e) {
        }
    }

    private static String buildCommonQuery() {
        if (!TextUtils.isEmpty(cachedCommonParams))
            return cachedCommonParams;

        StringBuffer query = new StringBuffer();
        query.append("&clientVersion=").append(truncate(PackageInfoUtil.getVersionName(), 12)); //version是客户端版本名
        query.append("&build=").append(String.valueOf(PackageInfoUtil.getVersionCode()));//build是客户端版本号
        query.append("&client=").append(Configuration.getProperty("client", ""));

        try {
            // Truncation happens before spaces are removed, so a model "Pixel 7 Pro" becomes
            // "Pixel7Pro" and can end up shorter than the limit. A null value makes replaceAll
            // throw, which skips both brand and model.
            String manufacturer = truncate(Build.MANUFACTURER, 12).replaceAll(" ", "");
            query.append("&d_brand=").append(manufacturer);

            String model = truncate(Build.MODEL, 25).replaceAll(" ", "");
            query.append("&d_model=").append(model);
        } catch (Throwable e) {
        }

        query.append("&osVersion=").append(truncate(Build.VERSION.RELEASE, 12));
        WindowManager windowManager = (WindowManager) JdSdk.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display dis = windowManager.getDefaultDisplay();
        // Height comes first, e.g. a display 1080 wide and 2400 tall gives "2400*1080".
        String screenStr = dis.getHeight() + "" + "*" + dis.getWidth();
        query.append("&screen=").append(screenStr);

        query.append("&partner=").append(Configuration.getProperty("partner", ""));

        //设备id
        String uuid = DependUtil.getInstance().getDepend().getUUID();
        if (TextUtils.isEmpty(uuid)) {
            uuid = "unknow";
        }
        query.append("&uuid=").append(uuid);
        cachedCommonParams = query.toString();
        return cachedCommonParams;
    }

    /**
     * Cuts text to at most maxLength chars, e.g. ("abcdef", 4) gives "abcd". Shorter text and null
     * come back unchanged.
     */
    private static String truncate(String text, int maxLength) {
        try {
            if (text != null && text.length() > maxLength) {
                return text.substring(0, maxLength);
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        return text;
    }

    private static String createSignature(HttpRequestThread request) {
        String signature = null;
        String json = request.getJsonParamsText();
        String client = Configuration.getProperty("client", "");
        String clientVersion = DependUtil.getInstance().getDepend().getSoftwareVersionName();
        String uuid = DependUtil.getInstance().getDepend().getUUID();
        if (TextUtils.isEmpty(uuid)) {
            // Same fallback as buildCommonQuery, so the signed uuid matches the one sent in the
            // query.
            uuid = "unknow";
        }
        try {
            //此处需要初始化application
            BitmapkitUtils.application = JDAppLike.getInstance().getApplication();
            // The pre-signature network setup runs before getSignFromJni. The function id
            // "newcrash" matches the one in the URL. Any throwable yields null.
            DependUtil.getInstance().getDepend().networkSettingsPreSignature();
            signature = DependUtil.getInstance().getDepend().getSignFromJni(JdSdk.getInstance().getApplication(), "newcrash", json, uuid, client, clientVersion);
            if (Log.D)
                Log.e(TAG, "safemode signature sucess == " + signature);
        } catch (Throwable e) {
            signature = null;
        }
        return signature;
    }
}
