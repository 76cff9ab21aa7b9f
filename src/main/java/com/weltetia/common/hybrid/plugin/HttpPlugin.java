/*
 * Sends a network request through the host activity's asynchronous HttpGroup pool. Its parameters
 * are merged into paramAll from three sources. When onLoadInitPlugin runs, it adds the JSON from
 * the launching intent, then the plugin's configured JSON params. Each invoke then adds the first
 * JS argument on top, so later sources overwrite equal keys. The listener either loads the
 * response's "murl" in the web view or sends the response JSON as an OK callback, and it toggles
 * the failure view on error or success. paramAll is a field, so keys from earlier invokes stay on
 * later requests.
 */
package com.weltetia.common.hybrid.plugin;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.hybrid.api.HybridUtils;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用httpgroup访问网络的插件
 */

public class HttpPlugin extends Plugin {

    private static final String TAG = "HttpPlugin";
    /**
     * Replaced on every invoke. The listener does not read it.
     */
    HttpSetting httpSetting;
    protected JSONObject paramXml;
    protected JSONObject paramIntent;
    protected JSONObject paramJS;
    /**
     * Created eagerly so invoke can merge into it even if onLoadInitPlugin never ran.
     */
    protected JSONObject paramAll = new JSONObject();

    /**
     * Read by the listener when the response arrives. A later invoke overwrites it, so an earlier
     * request's onError sees the newest value.
     */
    String needErrorView = null;
    private String needRotate = null;
    private String needPin = null;

    @Override
    public void onLoadInitPlugin(HybridWebViewWrapper wrapper, String action) {
        super.onLoadInitPlugin(wrapper, action);
        try {
            Log.i(TAG, "The  http plugin action is " + getAction() + " the json array is " + getJsonParams());
            // If jsonObjectFromIntent is null this throws. The generic catch then skips both
            // merges and leaves paramXml and paramIntent unset.
            Log.i(TAG, "The  http plugin jsonararry from other activity is " + wrapper.jsonObjectFromIntent.toString());

            // Empty params become an empty object. Malformed JSON throws JSONException, which is
            // logged, and both merges are skipped.
            if (TextUtils.isEmpty(getJsonParams())) {
                paramXml = new JSONObject();
            } else {
                paramXml = new JSONObject(getJsonParams());

            }
            paramIntent = wrapper.jsonObjectFromIntent;
            // The intent values go in first, so configured params with the same key replace them.
            putJsonObjectToParamsAll(paramIntent);
            putJsonObjectToParamsAll(paramXml);
        } catch (JSONException e) {
            Log.e(TAG, "The json exception is " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each entry into paramAll, replacing any existing value for the key. A failing key is
     * logged and skipped, and the loop goes on.
     */
    public void putJsonObjectToParamsAll(JSONObject jsonObject) {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                Object object = jsonObject.get(key);
                Log.d(TAG, "key: " + key + " value: " + object.toString());
                paramAll.put(key, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void invoke(String action, final JSONArray jsonArray, final String callbackId, boolean keepCallback) {
        Log.i(TAG, "the callbackId is " + callbackId);
        try {// 防止参数出现问题,导致出现异常
            httpSetting = new HttpSetting();

            if (jsonArray != null) {
                // An empty array or a non-object first element throws. The outer catch logs it,
                // and no request is sent.
                paramJS = (JSONObject) jsonArray.get(0);
                if (paramJS != null)
                    putJsonObjectToParamsAll(paramJS);
            }

            if (paramAll != null) {
                // optString returns "" instead of null for a missing key, so this branch runs on
                // every call and functionId may be empty.
                if (paramAll.optString("functionId") != null) {
                    httpSetting.setFunctionId(paramAll.optString("functionId"));
                    httpSetting.setJsonParams(paramAll);
                }

                if (paramAll.optString("host") != null) {
                    Log.d(TAG, "isBeta:" + Configuration.isBeta() + "host:" + paramAll.optString("host") + ", betaHost:" + paramAll.optString("betahost"));
                    // For example, on a beta build with betahost "b" and host "h" the request goes
                    // to "b". With betahost empty, or on a non-beta build, it goes to "h".
                    String host = (Configuration.isBeta() && !TextUtils.isEmpty(paramAll.optString("betahost"))) ? paramAll.optString("betahost") : paramAll.optString("host");
                    Log.d(TAG, host);
                    httpSetting.setHost(host);
                }
                httpSetting.setJsonParams(paramAll);
            }

            needErrorView = paramAll.optString("needErrorView");
            needRotate = paramAll.optString("needRotate");
            needPin = paramAll.optString("needPin");

            // Only the exact string "true" selects effect 1. Anything else, including "TRUE",
            // gives 0.
            if (needRotate != null && needRotate.equals("true"))
                httpSetting.setEffect(1);
            else
                httpSetting.setEffect(0);

            // Cookies are enabled only when needPin is "true" and a user is logged in. Otherwise
            // setUseCookies is not called at all.
            if (needPin != null && (needPin.equals("true")) && LoginUserBase.hasLogin())
                httpSetting.setUseCookies(true);

            httpSetting.setListener(new HttpGroup.OnAllListener() {
                @Override
                public void onStart() {
                    Log.e(TAG, "Http onStart");
                }

                @Override
                public void onProgress(int progress, int max) {
                }

                @Override
                public void onError(HttpError error) {
                    Log.e(TAG, "Http onError");
                    try {
                        // The failure view is shown only for "true". The change is wrapped in a
                        // Runnable handed to the activity's post, and the page gets no callback on
                        // error.
                        if (needErrorView != null && needErrorView.equals("true")) {
                            ((MyActivity) hybridWrapper.hybridContext).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (HttpPlugin.this.getHybridWrapper().hybridActivityInterface != null)
                                        HttpPlugin.this.getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEnd(HttpResponse httpResponse) {
                    Log.i(TAG, "Http onEnd");
                    JSONObjectProxy jsonObjectProxy = null;

                    try {
                        // If the body cannot be read as JSON, the method returns before hiding the
                        // failure view and sends no callback.
                        jsonObjectProxy = httpResponse.getJSONObject();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    try {
                        ((MyActivity) hybridWrapper.hybridContext).post(new Runnable() {
                            @Override
                            public void run() {
                                // Hides any failure view left by an earlier error, before the body
                                // is used.
                                if (HttpPlugin.this.getHybridWrapper().hybridActivityInterface != null)
                                    HttpPlugin.this.getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(false);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A non-empty "murl" that passes validateUrl is loaded in the web view.
                        // The method then returns, so the JS callback is never sent.
                        String murl = jsonObjectProxy.optString("murl");
                        if (!TextUtils.isEmpty(murl) && HybridUtils.validateUrl(murl)) {
                            Log.d(TAG, "Http plugin -->> " + murl);
                            hybridWrapper.webview.loadUrl(murl);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Log.d(TAG, "Ready to send plugin result, callback id is " + callbackId + " pluginresult string " + jsonObjectProxy.toString());
                        // Reached when there is no usable "murl". The whole response JSON goes
                        // back as a string under this invoke's callbackId.
                        CallbackContext cbContext = new CallbackContext(callbackId, hybridWrapper);
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObjectProxy.toString());
                        cbContext.sendPluginResult(callbackId, pluginResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ((MyActivity) getHybridWrapper().hybridContext).getHttpGroupaAsynPool().add(httpSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
