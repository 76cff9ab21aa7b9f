package com.weltetia.jdsdk.network.toolbox;

import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求组：add(HttpSetting) 立即返回，请求在工作线程上执行，监听回调也在工作线程上
 * （调用方自行 post 到 UI 线程）。The request is built from the setting (see HttpRequest), sent with
 * real HTTP to the host the setting names, and its reply handed to the setting's listener as an
 * HttpResponse, or as an HttpError on failure.
 */
public class HttpGroup {
    private static final String TAG = "HttpGroup";

    /**
     * 所有请求组共用的工作线程。
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpGroup_" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static String cookies;

    private final HttpGroupSetting httpGroupSetting;

    public interface HttpTaskListener {
    }

    public interface OnStartListener extends HttpTaskListener {
        void onStart();
    }

    public interface OnEndListener extends HttpTaskListener {
        void onEnd(HttpResponse httpResponse);
    }

    public interface OnErrorListener extends HttpTaskListener {
        void onError(HttpError httpError);
    }

    public interface OnReadyListener extends HttpTaskListener {
        void onReady(HttpSettingParams httpSettingParams);
    }

    public interface OnProgressListener extends HttpTaskListener {
        void onProgress(int max, int progress);
    }

    public interface OnPauseListener extends HttpTaskListener {
        void onPause();
    }

    public interface OnCancelListener extends HttpTaskListener {
        void onCancel();
    }

    public interface OnCommonListener extends OnEndListener, OnErrorListener, OnReadyListener {
    }

    public interface OnAllListener extends OnStartListener, OnEndListener, OnErrorListener, OnProgressListener {
    }

    public interface CustomOnAllListener extends OnAllListener {
    }

    public interface OnAllAndPauseListener extends OnAllListener, OnPauseListener {
    }

    /**
     * Like OnCommonListener, but onEnd also gets the parsed result: the reply's fastjson object.
     */
    /** The reply parsed into the type the listener names (T), or the reply's JSON object when it names none. */
    public interface OnCommonNewListener<T> extends OnErrorListener, OnReadyListener {
        void onEnd(HttpResponse httpResponse, T result);
    }

    /**
     * What an onReady listener may still change before the request is built.
     */
    public interface HttpSettingParams {
        void putJsonParam(String key, Object value);

        void putMapParams(String key, String value);

        JSONObject getJsonParams();

        Map<String, String> getMapParams();
    }

    public HttpGroup(HttpGroupSetting httpGroupSetting) {
        this.httpGroupSetting = httpGroupSetting;
    }

    public static HttpGroup getHttpGroup(HttpGroupSetting httpGroupSetting) {
        return new HttpGroup(httpGroupSetting);
    }

    public HttpGroupSetting getHttpGroupSetting() {
        return httpGroupSetting;
    }

    /**
     * url 加上 params 的查询串（url 已有 "?" 时用 "&" 连接）；没有参数时原样返回。
     */
    public static String mergerUrlAndParams(String url, Map<String, String> params) {
        String query = HttpRequest.toQuery(params);
        if (query.length() == 0) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }

    /**
     * 记录服务端下发的 cookie，之后 useCookies 的请求都会带上。
     */
    public static synchronized void setCookies(String value) {
        cookies = value;
    }

    public static synchronized String getCookie() {
        return cookies;
    }

    /**
     * The request object that runs one setting; a subclass may hand back its own kind.
     */
    protected HttpRequest createRequest(HttpSetting httpSetting) {
        return new HttpRequest(this, httpSetting);
    }

    /**
     * Queues the request and returns its handle (stop() cancels it).
     */
    public HttpRequest add(HttpSetting httpSetting) {
        if (httpGroupSetting != null) {
            httpGroupSetting.handleSetting(httpSetting);
        }
        HttpRequest request = createRequest(httpSetting);
        if (Log.D) {
            Log.d(TAG, "add id:" + httpSetting.getId() + " functionId:" + httpSetting.getFunctionId());
        }
        executor.execute(request);
        return request;
    }
}
