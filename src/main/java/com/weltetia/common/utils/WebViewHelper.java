/*
 * Keeps the server's URL rules as compiled patterns per kind in a static map, filled first from
 * the last saved JSON and then by an asynchronous request; the getters match a page URL against
 * one kind and return the captured id or groups. It also prepares WebViews: scripts and storage,
 * an offline cache directory, a client tag at the front of the user agent, and page tags and the
 * analytics session segment at its end. A preference flag keeps the X5 tip to one showing. Reads
 * and writes of the rule map happen only inside methods synchronized on the class.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdma.common.utils.JDMaSessioManager;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * M 页的辅助：服务端下发的 URL 规则（哪些 M 页地址可以换成原生页，以及从地址里取出 id）。
 * 规则 JSON：{"rules": {"babel": [正则...], "sku": [...], "shop": [...], "goodStuffProduct": [...],
 * "goodStuffTopic": [...], "faxianAuthor": [...], "inventory": [...], "livePlayer": [...]}}，
 * 每个正则的第 1 组（livePlayer 为全部分组）是取出的 id。最近一次的规则存在 WEB_URL_FILTER_RULE 里，启动时先用它。
 */
public class WebViewHelper {

    private static final String TAG = "WebViewHelper";
    /**
     * Function id of the rules request, sent by getUrlFilterRule.
     */
    static final String FUNCTION_ID = "urlFilterRule";
    static final String PREF_KEY = "WEB_URL_FILTER_RULE";
    static final String X5_TIP_PREF_KEY = "WEB_X5_TIP_SHOWED";
    /**
     * Start of the session segment that updateSeqInUA appends; the whole ";seq/..." segment is
     * stripped again on the next call.
     */
    static final String UA_SEQ_TOKEN = "seq/";

    /**
     * Maps each kind name to its patterns in the JSON's order; parseRule replaces the contents and
     * match reads them, both under the class lock.
     */
    private static final Map<String, List<Pattern>> rules = new HashMap<String, List<Pattern>>();
    /**
     * Set before the preference is read, so the saved rule is parsed at most once per process,
     * even when it is empty or cannot be parsed.
     */
    private static boolean loadedLocal = false;

    /**
     * 先读本地保存的规则，再向服务端取最新的（UrlFilterRuleListener 保存并解析）
     */
    public static void getUrlFilterRule() {
        // Local rules load first so matching works while the request is pending; a later answer
        // that parses replaces them wholesale through parseRule.
        loadLocalRule();
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(FUNCTION_ID);
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new UrlFilterRuleListener());
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    private static synchronized void loadLocalRule() {
        if (loadedLocal) {
            return;
        }
        loadedLocal = true;
        String saved = CommonUtil.getJdSharedPreferences().getString(PREF_KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            parseRule(saved);
        }
    }

    /**
     * Builds the new map aside and swaps it in only when the whole JSON parses, so a malformed
     * body or one without "rules" keeps the current rules. A single bad regex is skipped and its
     * kind keeps its other patterns; for example, {"rules":{"sku":["item/(\\d+)","("]}} leaves sku
     * with one pattern.
     */
    public static synchronized void parseRule(String json) {
        Map<String, List<Pattern>> parsed = new HashMap<String, List<Pattern>>();
        try {
            JSONObject ruleObject = new JSONObject(json).optJSONObject("rules");
            if (ruleObject == null) {
                return;
            }
            JSONArray names = ruleObject.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.getString(i);
                JSONArray array = ruleObject.optJSONArray(name);
                List<Pattern> patterns = new ArrayList<Pattern>();
                for (int j = 0; array != null && j < array.length(); j++) {
                    try {
                        patterns.add(Pattern.compile(array.getString(j)));
                    } catch (PatternSyntaxException e) {
                        if (Log.D) {
                            Log.d(TAG, "bad rule " + name + ": " + e.getMessage());
                        }
                    }
                }
                // A kind whose value is not an array is still stored, with an empty list, so it
                // never matches.
                parsed.put(name, patterns);
            }
        } catch (JSONException e) {
            if (Log.D) {
                Log.d(TAG, "parseRule: " + e.getMessage());
            }
            return;
        }
        // Clearing first drops kinds that the new JSON no longer lists.
        rules.clear();
        rules.putAll(parsed);
    }

    /**
     * 第一个匹配 url 的规则的全部分组；没有匹配时为 null
     */
    private static synchronized String[] match(String kind, String url) {
        List<Pattern> patterns = rules.get(kind);
        if (patterns == null || TextUtils.isEmpty(url)) {
            return null;
        }
        for (Pattern pattern : patterns) {
            Matcher matcher = pattern.matcher(url);
            // find() searches anywhere in the url, and a pattern with no capturing group is passed
            // over even when it matches. For example, "product/(\\d+)\\.html" on
            // ".../product/100.html" returns {"100"}.
            if (matcher.find() && matcher.groupCount() > 0) {
                String[] groups = new String[matcher.groupCount()];
                for (int i = 0; i < groups.length; i++) {
                    // Group 0 is the whole match and is left out, so index 0 holds group 1; an
                    // optional group that took no part gives null.
                    groups[i] = matcher.group(i + 1);
                }
                return groups;
            }
        }
        return null;
    }

    private static String matchId(String kind, String url) {
        String[] groups = match(kind, url);
        // The id is the first group only; a match guarantees that group exists, though its value
        // can be null.
        return groups == null ? null : groups[0];
    }

    public static String getBabelActivityId(String url) {
        return matchId("babel", url);
    }

    public static String getSkuId(String url) {
        return matchId("sku", url);
    }

    public static String getShopId(String url) {
        return matchId("shop", url);
    }

    public static String getGoodStuffSingleProductDetailId(String url) {
        return matchId("goodStuffProduct", url);
    }

    public static String getGoodStuffSingleTopicId(String url) {
        return matchId("goodStuffTopic", url);
    }

    public static String getFaxianAuthorId(String url) {
        return matchId("faxianAuthor", url);
    }

    public static String getInventoryId(String url) {
        return matchId("inventory", url);
    }

    /**
     * Returns every group of the first matching livePlayer pattern, or null when no pattern
     * matches.
     */
    public static String[] getLivePlayerRoomInfo(String url) {
        return match("livePlayer", url);
    }

    /**
     * “更多”菜单里的X5内核提示只出现一次
     */
    public static boolean needShowX5Tip() {
        // A missing key reads as false, so the tip shows until showedX5Tip stores true.
        return !CommonUtil.getJdSharedPreferences().getBoolean(X5_TIP_PREF_KEY, false);
    }

    public static void showedX5Tip() {
        // apply() saves in the background without blocking the caller.
        CommonUtil.getJdSharedPreferences().edit().putBoolean(X5_TIP_PREF_KEY, true).apply();
    }

    /**
     * 网页加载出错后重新打开系统内核对网络状态与代理变化的通知（X5 不可用时走系统内核）
     */
    @SuppressWarnings("deprecation")
    public static void enablePlatformNotifications() {
        android.webkit.WebView.enablePlatformNotifications();
    }

    /**
     * 页面离开前台时关掉系统内核对网络状态与代理变化的通知，与 enablePlatformNotifications 成对
     */
    @SuppressWarnings("deprecation")
    public static void disablePlatformNotifications() {
        android.webkit.WebView.disablePlatformNotifications();
    }

    /**
     * 打开网页的离线缓存，缓存放在应用的 webview_cache 目录
     */
    /** The settings that every page shown in a platform web view needs: its scripts and their storage. */
    public static void setup(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public static void enableWebViewCache(WebView webView, Context context) {
        // Returns quietly on a null view or context.
        if (webView == null || context == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        // Same app-private directory that clearWebViewCache empties; getDir creates it when it is
        // missing.
        settings.setAppCachePath(getWebViewCacheDir(context).getAbsolutePath());
    }

    /**
     * 清掉 enableWebViewCache 所用目录里的缓存文件
     */
    public static void clearWebViewCache(Context context) {
        // listFiles gives null when the path cannot be listed, and then nothing happens. Only
        // direct children are deleted, so a non-empty subdirectory fails to delete and is only
        // logged.
        File[] files = getWebViewCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.delete() && Log.D) {
                Log.d(TAG, "cannot delete " + file);
            }
        }
    }

    private static File getWebViewCacheDir(Context context) {
        return context.getDir("webview_cache", Context.MODE_PRIVATE);
    }

    /**
     * 网页的 UA 前面加上客户端标识（"jdapp;android;版本名;系统版本"），H5 页据此认出在 App 里打开；已带标识的不重复加
     */
    /** 系统 WebView 也带上客户端标识 */
    public static void useClientAgent(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        // A user agent that already starts with the tag is left as it is, so repeated calls don't
        // stack the tag.
        if (ua != null && ua.startsWith("jdapp;")) {
            return;
        }
        String client = "jdapp;android;" + PackageInfoUtil.getVersionName() + ";" + Build.VERSION.RELEASE;
        // For example, version 8.0.0 on Android 9 with UA "Mozilla/5.0 ..." gives
        // "jdapp;android;8.0.0;9;Mozilla/5.0 ..."; an empty UA becomes the tag alone.
        settings.setUserAgentString(TextUtils.isEmpty(ua) ? client : client + ";" + ua);
    }

    /**
     * Same steps for the X5 view, set through setUserAgent; a null view is ignored.
     */
    public static void useClientAgent(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        if (ua != null && ua.startsWith("jdapp;")) {
            return;
        }
        String client = "jdapp;android;" + PackageInfoUtil.getVersionName() + ";" + Build.VERSION.RELEASE;
        settings.setUserAgent(TextUtils.isEmpty(ua) ? client : client + ";" + ua);
    }

    /**
     * 把统计当前的会话信息写进网页的 UA（";seq/..."，旧的先去掉），让 H5 页的统计接着原生的会话
     */
    /**
     * 在网页的 UA 后面加上页面自己的标记（已经带上时不再加）
     */
    public static void customiseUserAgent(WebView webView, String extra) {
        if (webView == null || TextUtils.isEmpty(extra)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        // contains() looks anywhere in the string, so an extra that already appears inside other
        // text is not added again.
        if (ua == null || !ua.contains(extra)) {
            // A null UA becomes the extra alone.
            settings.setUserAgent(ua == null ? extra : ua + ";" + extra);
        }
    }

    /**
     * Strips every earlier ";seq/..." segment up to the next ";" and appends the current session
     * info, with its ";" turned into ",", so the segment stays one field that the next call can
     * strip. For example, "ua;seq/a,b" with session "c;d" becomes "ua;seq/c,d". An empty session
     * leaves no seq segment.
     */
    public static void updateSeqInUA(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        ua = ua == null ? "" : ua.replaceAll(";" + UA_SEQ_TOKEN + "[^;]*", "");
        String seq = JDMaSessioManager.getSessionInfo(webView.getContext());
        if (!TextUtils.isEmpty(seq)) {
            ua = ua + ";" + UA_SEQ_TOKEN + seq.replace(";", ",");
        }
        settings.setUserAgent(ua);
    }
}
