/*
 * Exposes two React Native methods that run network requests for JS pages and report back through
 * the two callbacks. fetchMovies sends request 10060 with the selected city and a play type, then
 * turns the response into a JSON string through MovieRequests, MovieListModel and JDJSON. fetch
 * builds an HttpGroup.HttpSetting from the keys in the map, chooses between the release and beta
 * host, and queues the request on the asynchronous pool. A failure invokes errorCb with the
 * HttpError code, or with NORMAL_ERROR_CODE (0) when an exception occurs. Invalid arguments are
 * only logged, and JS then gets neither callback.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.MovieListModel;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * RN页面网络请求module（获取数据类型请求）
 */
public class JDReactNativeNetworkModule extends ReactContextBaseJavaModule {

    static final String TAG = JDReactNativeNetworkModule.class.getSimpleName();

    // KEY
    private static final String FETCH_DATA_KEY_FUNCTION_ID = "function_id";
    /**
     * The host and host_beta keys hold the release host and the test host, and fetch chooses
     * between them at the HostConfig lookup.
     */
    private static final String FETCH_DATA_KEY_HOST = "host";
    private static final String FETCH_DATA_KEY_HOST_BETA = "host_beta";
    private static final String FETCH_DATA_KEY_PARAMS_JSON = "params_json";
    private static final String FETCH_DATA_KEY_URL = "url";
    private static final String FETCH_DATA_KEY_MOVIES_PLAYTYPE = "play_type";
    // ERROR CODE
    private static final int NORMAL_ERROR_CODE = 0;


    public JDReactNativeNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS reaches this module under this name, so it must stay unchanged for existing pages.
        return "JDReactNativeNetworkModule";
    }

    /**
     * 获取电影列表
     * @param data      数据
     * @param okCb      成功回调
     * @param errorCb   失败回调
     */
    @ReactMethod
    public void fetchMovies(ReadableMap data, final Callback okCb, final Callback errorCb) {
        Log.d(TAG, "invoke fetch method. data = " + data + "， okCB = " + okCb + ", errorCB = " + errorCb);
        // Without both callbacks there is no way to report back, so the call is dropped after a
        // log entry.
        if(data == null || okCb == null || errorCb == null) {
            Log.e(TAG, "parameters are invalid!!");
            return;
        }

        // The hasKey check keeps getString away from an absent key, so play_type is optional: an
        // absent key or an empty string both fall back to "1".
        String playType = data.hasKey(FETCH_DATA_KEY_MOVIES_PLAYTYPE) ? data.getString(FETCH_DATA_KEY_MOVIES_PLAYTYPE) : null;
        if(TextUtils.isEmpty(playType)) {
            playType = "1"; // 默认值
        }

        try {
            NameValueParams params = new NameValueParams();
            // Both parameters are sent as strings; the empty-string concatenation turns the
            // numeric cityId into text.
            params.put("cityId", "" + MovieCityState.getSelectedCity().cityId);
            params.put("playType", "" + playType);
            Log.d(TAG, "functionId = 10060, cityId = " + MovieCityState.getSelectedCity().cityId + ", playType = " + playType);

            // The request is tied to the current foreground activity cast to MyActivity. If the
            // cast fails, the ClassCastException is caught by the outer catch and reported as code
            // 0.
            MovieRequests.sendMovieRequest((MyActivity) ActivityTracker.getInstance().getCurrentBaseActivity(),
                    10060, params, new HttpGroup.OnAllListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(HttpGroup.HttpResponse httpResponse) {
                    // The response is parsed by MovieRequests, modelled by MovieListModel.parseXML
                    // and serialized by JDJSON, so JS receives one JSON string.
                    String jsonData = JDJSON.toJSON(MovieListModel.parseXML(MovieRequests.parseMovieResponse(httpResponse))).toString();

                    // If delivering the result throws, the failure is reported to errorCb with
                    // code 0 instead.
                    try {
                        okCb.invoke(jsonData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCb.invoke(NORMAL_ERROR_CODE);
                    }
                }

                @Override
                public void onError(HttpGroup.HttpError httpError) {
                    // A network failure passes the HttpError code through to JS unchanged.
                    errorCb.invoke(httpError.getErrorCode());
                }

                @Override
                public void onProgress(int max, int progress) {

                }
            });
        } catch (Exception e) {
            // Any exception thrown while building or sending the request is reported as code 0.
            e.printStackTrace();
            errorCb.invoke(NORMAL_ERROR_CODE);
        }
    }


    /**
     * RN页面网络数据拉取
     *
     * @param data      数据
     * @param okCb      成功回调
     * @param errorCb   失败回调
     */
    @ReactMethod
    public void fetch(ReadableMap data, final Callback okCb, final Callback errorCb) {
        Log.d(TAG, "invoke fetch method. data = " + data + "， okCB = " + okCb + ", errorCB = " + errorCb);
        // Same guard as fetchMovies: missing arguments end the call with no callback at all.
        if(data == null || okCb == null || errorCb == null) {
            Log.e(TAG, "parameters are invalid!!");
            return;
        }

        // The keys are read without hasKey, so callers are expected to supply every one of them. A
        // null value is allowed, and the later TextUtils.isEmpty checks treat null and "" alike.
        String functionId = data.getString(FETCH_DATA_KEY_FUNCTION_ID);
        String currentHost = data.getString(FETCH_DATA_KEY_HOST);   // 线上环境host
        String betaHost = data.getString(FETCH_DATA_KEY_HOST_BETA); // 测试环境host
        String paramsJson = data.getString(FETCH_DATA_KEY_PARAMS_JSON);
        String url = data.getString(FETCH_DATA_KEY_URL);
        // 是否是内测版本
        boolean isUseBeta = Configuration.isBeta();

        Log.d(TAG, "functionId = " + functionId + ", host = " + currentHost + ", host_beta = " + betaHost + ", params_json = " + paramsJson + ", url =" + url);

        try {
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            if (!TextUtils.isEmpty(functionId)) {
                // function id for api request
                httpSetting.setFunctionId(functionId);
            }

            // The beta choice is made per host. If the requested host matches the release host of
            // a HostConfig entry (ignoring case), that entry's isUseBeta() replaces
            // Configuration.isBeta(), and the loop stops at the first match. Example: in a beta
            // build, host "API.X.COM" matches an entry with release host "api.x.com" whose flag is
            // false, so the release host is kept.
            HashMap<String, HostConfig.HostModel> arrayMap = HostConfig.getInstance().getHostModelArrayMap();
            for (String key : arrayMap.keySet()) {
                String prodUrl = arrayMap.get(key).getReleaseHost();
                if (!TextUtils.isEmpty(prodUrl)) {
                    if (prodUrl.equalsIgnoreCase(currentHost)) {
                        isUseBeta = arrayMap.get(key).isUseBeta();
                        break;
                    }
                }
            }

            // specify host
            if(isUseBeta && betaHost != null) {
                // betaHost only has to be non-null here. If it is empty, currentHost becomes empty
                // and the setHost step below is skipped.
                currentHost = betaHost;
            }

            Log.d(TAG, "DEV: currentHost = " + currentHost);
            // The host, url and params are each applied only when non-empty; otherwise that
            // setting is left unchanged.
            if (!TextUtils.isEmpty(currentHost)) {
                httpSetting.setHost(currentHost);
            }

            // specify api path
            if (!TextUtils.isEmpty(url)) {
                httpSetting.setUrl(url);
            }

            // setup json params for api request
            if (!TextUtils.isEmpty(paramsJson)) {
                // params_json must be JSON object text. A parse error throws JSONException, which
                // is caught below and reported as code 0.
                httpSetting.setJsonParams(new JSONObject(paramsJson.toString()));
            }

            httpSetting.setNotifyUser(false);
            httpSetting.setListener(new HttpGroup.OnAllListener() {
                @Override
                public void onStart() {
                    Log.d(TAG, "Http onStart");
                }

                @Override
                public void onEnd(HttpGroup.HttpResponse httpResponse) {
                    Log.d(TAG, "Http onEnd");

                    JSONObjectProxy jsonObjectProxy;
                    try {
                        // A body that cannot be read as JSON reports code 0 and returns before
                        // okCb, so only one of the two callbacks fires.
                        jsonObjectProxy = httpResponse.getJSONObject();
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCb.invoke(NORMAL_ERROR_CODE);
                        return;
                    }
                    // JS receives the JSON object as a string and parses it on its side.
                    okCb.invoke(jsonObjectProxy.toString());
                }

                @Override
                public void onError(HttpGroup.HttpError httpError) {
                    Log.d(TAG, "Http onError");

                    errorCb.invoke(httpError.getErrorCode());
                }

                @Override
                public void onProgress(int arg0, int arg1) {
                    Log.e(TAG, "Http onProgress");
                }
            });

            // The request is only queued here, so fetch returns before any listener callback runs.
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        } catch (Exception e) {
            e.printStackTrace();
            errorCb.invoke(NORMAL_ERROR_CODE);
        }
    }

}
