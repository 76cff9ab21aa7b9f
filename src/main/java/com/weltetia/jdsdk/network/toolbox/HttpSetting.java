/*
 * Gathers everything one request needs: where it goes, what it carries, how it is sent, cached and
 * retried, and who hears about it. Callers fill it through setters, and getFinalUrl derives the
 * address from the fields by a fixed priority. The JSON body params and the map params are read
 * and written under the instance lock. One listener object receives the callbacks, and the
 * callback interfaces it implements decide which of onStart, onReady, onProgress, onEnd, onError
 * and onCancel reach it. A second, cancel-only listener can sit beside it, and each instance takes
 * a fresh id from a shared counter.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.text.TextUtils;

import com.weltetia.jdsdk.config.Configuration;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一次请求的全部设置：主机、functionId、body 的 JSON 参数、其他 URL 参数、方式、缓存、重试与监听。
 * HttpRequest builds the URL from it (see getFinalUrl) and reports back through onStart, onEnd,
 * onError and onProgress, which hand on to the listener by the interfaces it implements.
 */
public class HttpSetting implements HttpGroup.HttpSettingParams {
    private static final String TAG = "HttpSetting";

    /**
     * 类型：1000 JSON 接口（默认），5000 图片（字节），500 文件下载（存到 setSavePath 给的位置）。
     */
    public static final int TYPE_JSON = 1000;
    public static final int TYPE_IMAGE = 5000;
    public static final int TYPE_FILE = 500;

    /**
     * 缓存：0 走网络（成功的回复在开启本地缓存时存下），2 缓存优先（有未过期缓存就不请求），
     * 4 只走网络、不读不存。
     */
    public static final int CACHE_MODE_AUTO = 0;
    public static final int CACHE_MODE_CACHE_FIRST = 2;
    public static final int CACHE_MODE_ONLY_NET = 4;

    /**
     * Shared by all settings; incrementAndGet hands out numbers without locking, so the first
     * setting gets 1 and each later one the next number.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();

    /**
     * An OnEndListener and OnErrorListener in one, for requests that need no ready step.
     */
    public interface OnHttpListener extends HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
    }

    /**
     * Fixed when the instance is made and never changed; after Integer.MAX_VALUE settings the
     * counter wraps to negative ids.
     */
    private final int id = idCounter.incrementAndGet();
    private String host;
    private String functionId;
    private String url;
    /**
     * When set, getFinalUrl returns it unchanged, ahead of url, host and functionId; setUrl clears
     * it.
     */
    private String finalUrl;
    private JSONObject jsonParams;
    /**
     * Insertion-ordered, so params keep the order in which their keys were first put; putting an
     * existing key replaces its value but keeps its place. The field is final, so every caller of
     * getMapParams gets this same map.
     */
    private final Map<String, String> mapParams = new LinkedHashMap<String, String>();
    private HashMap<String, Object> moreParams;
    private boolean post = true;
    private int type = TYPE_JSON;
    /**
     * Raw value as set; getAttempts clamps it to at least 1.
     */
    private int attempts = 3;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private int cacheMode = CACHE_MODE_AUTO;
    private boolean localFileCache;
    private long localFileCacheTime;
    private String md5;
    private boolean useCookies = true;
    private boolean useFastJsonParser;
    private boolean breakpointTransmission;
    private long startPosBreakpointTransmission;
    private FileGuider savePath;
    private int effect = 1;
    private int effectState;
    private boolean notifyUser;
    private boolean notifyUserWithExit;
    private boolean onTouchEvent;
    private int alertErrorDialogType;
    private ViewGroup progressBarRootLayout;
    private int priority;
    private boolean topPriority;
    private int bussinessId;
    private boolean needShareImage;
    private boolean needGlobalInitialization = true;
    private boolean needEncrypt;
    /**
     * Starts true; only setReady changes it, and nothing here resets it.
     */
    private boolean ready = true;
    private HttpGroup.HttpTaskListener listener;

    public int getId() {
        return id;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionId() {
        return functionId;
    }

    /**
     * 埋点用的接口名：有 functionId 时是 functionId，否则是 URL。
     */
    public String getMtaFunctionId() {
        // With a null or empty functionId this gives url, which may itself be null.
        return TextUtils.isEmpty(functionId) ? url : functionId;
    }

    /**
     * A URL given here is sent as is, without host; with a functionId too, it is the base that the
     * functionId is sent to (see getFinalUrl); null goes back to building it.
     */
    public void setUrl(String url) {
        this.url = url;
        // Dropping any final URL makes getFinalUrl build from the new url, not return an address
        // fixed earlier.
        this.finalUrl = null;
    }

    public String getUrl() {
        return url;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    /**
     * The URL HttpRequest sends to: a final URL set on the setting, else the one set by setUrl (with
     * functionId=FID added to its query when a functionId is set), else http://HOST/client.action?functionId=FID (the host may carry its own scheme). HOST is the
     * setting for the host the caller named (Configuration.getHost: jd.HOST, else jd.host), else
     * that host as written; with no host named, the portal host. Null when none is set.
     */
    public String getFinalUrl() {
        if (finalUrl != null) {
            return finalUrl;
        }
        if (url != null) {
            return TextUtils.isEmpty(functionId) ? url
                    : url + (url.indexOf('?') < 0 ? "?" : "&") + "functionId=" + HttpRequest.encode(functionId);
        }
        // With no host named this asks Configuration for the portal host; otherwise it looks the
        // named host up through Configuration.getHost.
        String host = TextUtils.isEmpty(this.host) ? Configuration.getPortalHost() : Configuration.getHost(this.host);
        if (TextUtils.isEmpty(host)) {
            // A lookup that gives nothing falls back to the host text as written, so a literal
            // host name still works.
            host = this.host;
        }
        if (TextUtils.isEmpty(host)) {
            // Reached only when both the lookup and the named host are empty, e.g. no host set and
            // an empty portal host.
            return null;
        }
        String base = host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // A null functionId is encoded as an empty string instead.
        return base + "/client.action?functionId=" + HttpRequest.encode(functionId == null ? "" : functionId);
    }

    @Override
    public synchronized void putJsonParam(String key, Object value) {
        // The JSON object is made on the first put, so a setting that never gets a param keeps
        // null and getJsonParamsString gives "{}".
        if (jsonParams == null) {
            jsonParams = new JSONObject();
        }
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            if (Log.D) {
                Log.d(TAG, "putJsonParam " + key + ": " + e.getMessage());
            }
        }
    }

    public synchronized void setJsonParams(JSONObject jsonParams) {
        // Keeps the caller's object itself, so later putJsonParam calls add to it; null clears the
        // params.
        this.jsonParams = jsonParams;
    }

    @Override
    public synchronized JSONObject getJsonParams() {
        return jsonParams;
    }

    /**
     * body 参数的文本，没有参数时为 "{}"。
     */
    public synchronized String getJsonParamsString() {
        return jsonParams == null ? "{}" : jsonParams.toString();
    }

    @Override
    public synchronized void putMapParams(String key, String value) {
        mapParams.put(key, value);
    }

    public synchronized void setMapParams(Map<String, String> params) {
        // Replaces every map param; null leaves the map empty rather than keeping the old entries.
        mapParams.clear();
        if (params != null) {
            mapParams.putAll(params);
        }
    }

    @Override
    public synchronized Map<String, String> getMapParams() {
        // Hands out the held map itself, not a copy, so the caller sees later puts and its own
        // changes alter the setting.
        return mapParams;
    }

    /**
     * Handed back unchanged with the response (HttpResponse.getMoreParams).
     */
    public void setMoreParams(HashMap<String, Object> moreParams) {
        this.moreParams = moreParams;
    }

    public HashMap<String, Object> getMoreParams() {
        return moreParams;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isPost() {
        return post;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * How many times an I/O failure is tried in all; below 1 counts as 1.
     */
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getAttempts() {
        // E.g. 0 or -2 give 1, and 3 gives 3.
        return Math.max(1, attempts);
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setLocalFileCache(boolean localFileCache) {
        this.localFileCache = localFileCache;
    }

    public boolean isLocalFileCache() {
        return localFileCache;
    }

    /**
     * 缓存有效期（毫秒），0 表示不过期。
     */
    public void setLocalFileCacheTime(long localFileCacheTime) {
        this.localFileCacheTime = localFileCacheTime;
    }

    public long getLocalFileCacheTime() {
        return localFileCacheTime;
    }

    /**
     * 缓存键；不设时按 URL 与参数计算。
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setUseCookies(boolean useCookies) {
        this.useCookies = useCookies;
    }

    public boolean isUseCookies() {
        return useCookies;
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    public boolean isUseFastJsonParser() {
        return useFastJsonParser;
    }

    /**
     * 断点续传：文件下载从已下载的长度（或 setStartPosBreakpointTransmission 给的位置）接着下。
     */
    public void setBreakpointTransmission(boolean breakpointTransmission) {
        this.breakpointTransmission = breakpointTransmission;
    }

    public boolean isBreakpointTransmission() {
        return breakpointTransmission;
    }

    public void setStartPosBreakpointTransmission(long startPos) {
        this.startPosBreakpointTransmission = startPos;
    }

    public long getStartPosBreakpointTransmission() {
        return startPosBreakpointTransmission;
    }

    public void setSavePath(FileGuider savePath) {
        this.savePath = savePath;
    }

    public FileGuider getSavePath() {
        return savePath;
    }

    /**
     * 1 请求时显示进度（由 HttpGroupSetting 的处理器加上），0 不显示。
     */
    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffectState(int effectState) {
        this.effectState = effectState;
    }

    public int getEffectState() {
        return effectState;
    }

    /**
     * 失败时是否提示用户（错误弹窗）。
     */
    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    public boolean isNotifyUser() {
        return notifyUser;
    }

    public void setNotifyUserWithExit(boolean notifyUserWithExit) {
        this.notifyUserWithExit = notifyUserWithExit;
    }

    public boolean isNotifyUserWithExit() {
        return notifyUserWithExit;
    }

    /**
     * 请求进行中是否屏蔽页面的触摸。
     */
    public void setOnTouchEvent(boolean onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public boolean isOnTouchEvent() {
        return onTouchEvent;
    }

    public void setAlertErrorDialogType(int alertErrorDialogType) {
        this.alertErrorDialogType = alertErrorDialogType;
    }

    public int getAlertErrorDialogType() {
        return alertErrorDialogType;
    }

    public void setProgressBarRootLayout(ViewGroup progressBarRootLayout) {
        this.progressBarRootLayout = progressBarRootLayout;
    }

    public ViewGroup getProgressBarRootLayout() {
        return progressBarRootLayout;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setTopPriority(boolean topPriority) {
        this.topPriority = topPriority;
    }

    public boolean isTopPriority() {
        return topPriority;
    }

    public void setBussinessId(int bussinessId) {
        this.bussinessId = bussinessId;
    }

    public int getBussinessId() {
        return bussinessId;
    }

    public void setNeedShareImage(boolean needShareImage) {
        this.needShareImage = needShareImage;
    }

    public boolean isNeedShareImage() {
        return needShareImage;
    }

    public void setNeedGlobalInitialization(boolean needGlobalInitialization) {
        this.needGlobalInitialization = needGlobalInitialization;
    }

    public boolean isNeedGlobalInitialization() {
        return needGlobalInitialization;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    /**
     * An onReady listener that finds the request can't go sets this false; the request then ends
     * with an HttpError instead of being sent.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A listener of the cancel alone, set after another, takes that role beside it (callers set the reply's
     * listener and the cancel's one by two calls); any other replaces the listener.
     */
    public void setListener(HttpGroup.HttpTaskListener listener) {
        // E.g. setListener(a) with a an end or error listener, then setListener(c) with c a
        // cancel-only listener: listener stays a and cancelListener becomes c. A cancel-only
        // listener given while no listener is set becomes the main listener, and a second
        // cancel-only one replaces the first in cancelListener.
        if (this.listener != null && listener instanceof HttpGroup.OnCancelListener
                && !(listener instanceof HttpGroup.OnEndListener)) {
            this.cancelListener = (HttpGroup.OnCancelListener) listener;
            return;
        }
        this.listener = listener;
    }

    /**
     * Null until setListener takes its cancel-only path; nothing here clears it.
     */
    private HttpGroup.OnCancelListener cancelListener;

    public HttpGroup.HttpTaskListener getHttpListener() {
        return listener;
    }

    public void onStart() {
        // A listener that lacks the matching interface is skipped silently; the other callbacks
        // below do the same.
        if (listener instanceof HttpGroup.OnStartListener) {
            ((HttpGroup.OnStartListener) listener).onStart();
        }
    }

    public void onReady() {
        if (listener instanceof HttpGroup.OnReadyListener) {
            ((HttpGroup.OnReadyListener) listener).onReady(this);
        }
    }

    public void onProgress(int max, int progress) {
        if (listener instanceof HttpGroup.OnProgressListener) {
            ((HttpGroup.OnProgressListener) listener).onProgress(max, progress);
        }
    }

    public void onEnd(HttpResponse httpResponse) {
        // OnEndListener is checked first, so a listener that is both kinds gets only the plain
        // onEnd. An OnCommonNewListener gets the response together with what commonResult parsed.
        if (listener instanceof HttpGroup.OnEndListener) {
            ((HttpGroup.OnEndListener) listener).onEnd(httpResponse);
        } else if (listener instanceof HttpGroup.OnCommonNewListener) {
            ((HttpGroup.OnCommonNewListener) listener).onEnd(httpResponse, commonResult(listener, httpResponse));
        }
    }

    /** The type argument that the listener's class gives OnCommonNewListener decides what the reply is parsed into. */
    static Object commonResult(Object listener, HttpResponse httpResponse) {
        // Looks only at the interfaces the listener's own class declares with type arguments, not
        // at those of its superclasses. The first whose raw type is or extends OnCommonNewListener
        // and whose first argument is a plain class other than Object decides the result. E.g. a
        // class implementing OnCommonNewListener<Foo> gets the body text parsed into a Foo by
        // JDJSON; a raw declaration, an Object argument or a generic argument falls through to
        // getFastJsonObject.
        for (java.lang.reflect.Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof java.lang.reflect.ParameterizedType
                    && HttpGroup.OnCommonNewListener.class.isAssignableFrom((Class<?>) ((java.lang.reflect.ParameterizedType) type).getRawType())) {
                java.lang.reflect.Type result = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                if (result instanceof Class && result != Object.class) {
                    String text = httpResponse.getString();
                    // A null body gives null. No exception is caught here, unlike in
                    // getFastJsonObject.
                    return text == null ? null : com.jd.framework.json.JDJSON.parseObject(text, (Class<?>) result);
                }
            }
        }
        return httpResponse.getFastJsonObject();
    }

    public void onError(HttpError httpError) {
        if (listener instanceof HttpGroup.OnErrorListener) {
            ((HttpGroup.OnErrorListener) listener).onError(httpError);
        }
    }

    public void onCancel() {
        // The separate cancel listener is told first, then the main listener. A main listener that
        // is also an OnPauseListener gets onCancel and then onPause.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        if (listener instanceof HttpGroup.OnCancelListener) {
            ((HttpGroup.OnCancelListener) listener).onCancel();
        }
        if (listener instanceof HttpGroup.OnPauseListener) {
            ((HttpGroup.OnPauseListener) listener).onPause();
        }
    }
}
