/*
 * Runs one request through HttpGroup in two ways. A cache-first read is made when a stored reply
 * file exists, and a network request is made that keeps its reply for next time. add resets the
 * per-request state and builds both settings with createSetting from one cache key.
 * CacheReplyListener and NetReplyListener then route the replies into onEndInside and the caller's
 * end, error and ready listeners. The instance holds one request's listeners and flags, so a
 * second add replaces those of the first.
 */
package com.weltetia.common.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 先用缓存再请求网络：有上次成功的返回（同 functionId + body，或 setMd5Cachekey 指定的 key）时，
 * 先把它（HttpResponse.isCache() 为 true）交给监听者，同时发出网络请求；网络结果先回来时不再交出缓存。
 * setOnlyUseCache(true) 时只用缓存，不发网络请求；没有缓存时告诉监听者（onRefresh / onEmpty）。
 */
public class UseCacheHttpGroupUtil {

    private static final String TAG = "UseCacheHttpGroupUtil";

    /**
     * 网络结果（成功或失败）已经回来
     */
    volatile boolean isNetBack = false;
    /**
     * 网络请求已被停止
     */
    volatile boolean hasStop = false;

    /**
     * onlyUseCache, interval, md5Cachekey and host are not reset by add; they carry over to every
     * later request on this instance.
     */
    private boolean onlyUseCache = false;
    /**
     * 缓存结果晚于此毫秒数再交出
     */
    private int interval = 0;
    private String md5Cachekey;
    private String host;

    private Object listener;
    private HttpGroup.OnEndListener endListener;
    private HttpGroup.OnErrorListener errorListener;
    private HttpGroup.OnReadyListener readyListener;
    /**
     * Set when the cached reply is delivered, so a cached reply reaches the listener at most once
     * per add.
     */
    private volatile boolean cacheUsed = false;

    /**
     * 首页等：onRefresh() 在只用缓存而没有缓存时调用，页面应重新请求
     */
    public interface OnCacheHttpListener extends HttpGroup.OnCommonListener {
        void onRefresh();
    }

    /**
     * onCacheUsed() 在缓存结果交出之后调用
     */
    public interface UseCacheListener extends com.weltetia.common.utils.HttpGroup.OnCommonListener {
        void onCacheUsed();
    }

    /**
     * onEmpty() 在只用缓存而没有缓存时调用
     */
    public interface CacheListener extends com.weltetia.common.utils.HttpGroup.OnCommonListener {
        void onEmpty();
    }

    public void setOnlyUseCache(boolean onlyUseCache) {
        this.onlyUseCache = onlyUseCache;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMd5Cachekey(String md5Cachekey) {
        this.md5Cachekey = md5Cachekey;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void addUseCache(HttpGroup group, String functionId, String param, OnCacheHttpListener listener) {
        // Each overload passes the same object for all four roles; onNoCache chooses its callback
        // by the listener's type.
        add(group, functionId, param, listener, listener, listener, listener);
    }

    public void addUseCache(HttpGroup group, String functionId, String param, UseCacheListener listener) {
        add(group, functionId, param, listener, listener, listener, listener);
    }

    public void addUseCache(HttpGroup group, String functionId, String param, CacheListener listener) {
        add(group, functionId, param, listener, listener, listener, listener);
    }

    private void add(HttpGroup group, String functionId, String param, Object listener,
                     HttpGroup.OnEndListener endListener, HttpGroup.OnErrorListener errorListener,
                     HttpGroup.OnReadyListener readyListener) {
        this.listener = listener;
        this.endListener = endListener;
        this.errorListener = errorListener;
        this.readyListener = readyListener;
        // Clearing the flags here lets one instance be reused for a new request.
        this.isNetBack = false;
        this.hasStop = false;
        this.cacheUsed = false;

        // For example, functionId "home", param "{}" and no host give "home_{}_". A non-empty
        // md5Cachekey replaces the whole key.
        String cacheKey = !TextUtils.isEmpty(md5Cachekey) ? md5Cachekey
                : functionId + "_" + (param == null ? "" : param) + "_" + (host == null ? "" : host);
        boolean hasCache = hasCache(cacheKey);
        if (Log.D) {
            Log.d(TAG, "addUseCache functionId:" + functionId + " hasCache:" + hasCache + " onlyUseCache:" + onlyUseCache);
        }
        if (hasCache) {
            HttpSetting cacheSetting = createSetting(functionId, param, cacheKey);
            cacheSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
            // A local file cache time of 0 is set on this cache-first read.
            cacheSetting.setLocalFileCacheTime(0);
            cacheSetting.setListener(new CacheReplyListener());
            group.add(cacheSetting);
        }
        // In cache-only mode, add returns before any network request; when there is also no cache,
        // the caller hears it through onNoCache.
        if (onlyUseCache) {
            if (!hasCache) {
                onNoCache();
            }
            return;
        }
        HttpSetting netSetting = createSetting(functionId, param, cacheKey);
        netSetting.setCacheMode(HttpSetting.CACHE_MODE_AUTO);
        // Local file cache is turned on for the network request, with the same key that hasCache
        // looks up.
        netSetting.setLocalFileCache(true);
        netSetting.setListener(new NetReplyListener());
        group.add(netSetting);
    }

    private HttpSetting createSetting(String functionId, String param, String cacheKey) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        if (!TextUtils.isEmpty(param)) {
            try {
                // A param that is not JSON is left out of the request but still forms part of the
                // cache key.
                setting.setJsonParams(new JSONObject(param));
            } catch (JSONException e) {
                if (Log.D) {
                    Log.d(TAG, "param is not json: " + param);
                }
            }
        }
        if (!TextUtils.isEmpty(host)) {
            setting.setHost(host);
        }
        // Both settings carry the cache key, so the cache read and the network request share one
        // stored entry.
        setting.setMd5(cacheKey);
        setting.setEffect(0);
        setting.setNotifyUser(false);
        return setting;
    }

    /**
     * 与引擎写缓存的位置一致：缓存目录 http_cache 下，以 key 的 md5 为名
     */
    private boolean hasCache(String cacheKey) {
        Application application = JdSdk.getInstance().getApplication();
        if (application == null) {
            return false;
        }
        // A file's existence alone counts as a cache; its age and contents are not checked.
        return new File(new File(application.getCacheDir(), "http_cache"), Md5Encrypt.md5(cacheKey)).exists();
    }

    private void onNoCache() {
        // Priority: OnCacheHttpListener gets onRefresh, CacheListener gets onEmpty, and otherwise
        // the error listener gets an EXCEPTION HttpError with the message "no cache".
        if (listener instanceof OnCacheHttpListener) {
            ((OnCacheHttpListener) listener).onRefresh();
        } else if (listener instanceof CacheListener) {
            ((CacheListener) listener).onEmpty();
        } else if (errorListener != null) {
            errorListener.onError(new HttpError(HttpError.EXCEPTION, "no cache"));
        }
    }

    /**
     * 交出结果；缓存结果交出后通知 UseCacheListener
     */
    void onEndInside(HttpResponse response) {
        // Network replies always pass; a cached reply passes only the first time.
        if (response.isCache()) {
            if (cacheUsed) {
                return;
            }
            cacheUsed = true;
        }
        if (endListener != null) {
            endListener.onEnd(response);
        }
        // onCacheUsed follows onEnd, so the listener already has the cached data when it is told.
        if (response.isCache() && listener instanceof UseCacheListener) {
            ((UseCacheListener) listener).onCacheUsed();
        }
    }

    private class CacheReplyListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
        @Override
        public void onEnd(HttpResponse response) {
            UseCacheResponseTask task = new UseCacheResponseTask(UseCacheHttpGroupUtil.this, response);
            // With an interval, delivery is delayed on the main looper; otherwise it runs on
            // whatever thread delivered the cached reply.
            if (interval > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(task, interval);
            } else {
                task.run();
            }
        }

        @Override
        public void onError(HttpError error) {
            // A failed cache read is only logged; the network request still goes ahead.
            if (Log.D) {
                Log.d(TAG, "cache read failed: " + error);
            }
        }
    }

    private class NetReplyListener implements HttpGroup.OnCommonListener, HttpGroup.OnCancelListener {
        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            if (readyListener != null) {
                readyListener.onReady(httpSettingParams);
            }
        }

        @Override
        public void onEnd(HttpResponse response) {
            // isNetBack is set before the reply is handed on.
            isNetBack = true;
            onEndInside(response);
        }

        @Override
        public void onError(HttpError error) {
            isNetBack = true;
            if (errorListener != null) {
                errorListener.onError(error);
            }
        }

        @Override
        public void onCancel() {
            // A cancelled network request only sets hasStop; no caller listener is told.
            hasStop = true;
        }
    }
}
