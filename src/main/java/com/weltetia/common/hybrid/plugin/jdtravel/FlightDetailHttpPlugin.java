/*
 * Fetches a flight order's details from the travel host as soon as the plugin loads and hands the
 * result to the web page. onLoadInitPlugin reads the order id and type from the launching intent
 * into fields and calls the CallbackContext form of invoke. That invoke builds the request from
 * the plugin parameters plus those fields. The response either redirects the web view to a
 * returned page URL or, when its code is "0", sends the intent parameters and then the response to
 * the page; each failure shows the page's fail view. The callback-id form of invoke and onMessage
 * do nothing.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.hybrid.api.HybridUtils;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads flight order details over HTTP and passes them to the web page.
 */
public class FlightDetailHttpPlugin extends Plugin {


    private static final String TAG = "FlightDetailHttpPlugin";
    JSONObject paramIntent;
    JSONObject params;
    /**
     * Order id, function name and type are fields because the request built in invoke reads them
     * after onLoadInitPlugin sets them; functionName keeps the domestic detail function unless
     * type selects another.
     */
    String orderId="";
    String functionName="getJpOrderDetail";
    String type="";
    @Override
    public void onLoadInitPlugin(HybridWebViewWrapper wrapper, String callbackId){
        super.onLoadInitPlugin(wrapper,callbackId);
        // The intent object must not be null here, since it is read directly.
        paramIntent =wrapper.jsonObjectFromIntent;
        orderId=paramIntent.optString("orderId");
        type=paramIntent.optString("type");
        // Starts the request immediately with no action, arguments or callback context; the result
        // is later delivered through a newly made "init" context instead.
        invoke(null,null,(CallbackContext)null,false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void invoke(String action, JSONArray jsonArray, String callbackId, boolean isERR){
    }
    @Override
    public void invoke(String action, JSONArray jsonArray, CallbackContext callbackContext, boolean isERR){
        try {
            // Plugin parameters are the base of the request body; a null string or unparseable
            // text falls back to an empty object.
            if (null != getJsonParams()) {
                params = new JSONObject(getJsonParams());
            } else {
                params = new JSONObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        try {
            // Type "1" requests the domestic detail and "2" the international one, both with the
            // order id under "orderCode"; for type "2" and order id "A1" the body gains
            // orderCode=A1 and the function becomes getIntJpOrderDetail. Any other type adds no
            // order code and keeps the current function name.
            if ("1".equals(type)) {
                params.put("orderCode", orderId);
                functionName="getJpOrderDetail";
            } else if("2".equals(type)) {
                params.put("orderCode", orderId);
                functionName="getIntJpOrderDetail";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request goes to the travel host with the function chosen above and is queued on the
        // activity's asynchronous HTTP pool once the listener is set; the listener handles the
        // result later.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionName);
        httpSetting.setJsonParams(params);
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
                Log.e(TAG, "Http onStart");
                Log.d(TAG, "Http onStart params -->> " + params.toString());
            }

            @Override
            public void onError(HttpError httpError) {
                Log.e(TAG, "Http onError" + httpError.toString());
                try {
                    ((MyActivity)hybridWrapper.hybridContext).post(new Runnable() {
                        @Override
                        public void run() {
                            if (getHybridWrapper().hybridActivityInterface != null) {
                                getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                Log.i(TAG, "Http onEnd");
                Log.i(TAG, (httpResponse == null) + " " + httpResponse);
                JSONObjectProxy jsonObject;
                try {
                    // A null response or unreadable body throws here; the catch shows the fail
                    // view and stops handling.
                    jsonObject = httpResponse.getJSONObject();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        ((MyActivity) getHybridWrapper().hybridContext).post(new Runnable() {
                            @Override
                            public void run() {
                                if (getHybridWrapper().hybridActivityInterface != null) {
                                    getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }

                // A valid "murl" in the response is loaded in the web view instead
                try {
                    String murl = jsonObject.optString("murl");
                    // The URL must be non-empty and pass HybridUtils.validateUrl; then the fail
                    // view is hidden, the URL loaded, and the code check below skipped.
                    if(!TextUtils.isEmpty(murl) && HybridUtils.validateUrl(murl)) {
                        Log.d(TAG, "Http plugin -->> " + murl);
                        final String url = murl;
                        ((MyActivity) getHybridWrapper().hybridContext).post(new Runnable() {
                            @Override
                            public void run() {
                                if (getHybridWrapper().hybridActivityInterface != null) {
                                    getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(false);
                                }
                                hybridWrapper.webview.loadUrl(url);

                            }
                        });
                        return;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                // Without a usable page URL, the response code decides: "0" delivers the data,
                // anything else shows the fail view.
                String success = FlightJsonParser.getString("code", httpResponse.getJSONObject());
                if (success.equals("0")) {
                    try {
                        Log.i(TAG, "web view is loaded already, can send result to html5, string -->> " + jsonObject.toString());
                        PluginResult initParamsPluginResult = null;
                        CallbackContext adaptiveCallbackContext;

                        try {
                            ((MyActivity) getHybridWrapper().hybridContext).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getHybridWrapper().hybridActivityInterface != null) {
                                        getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(false);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A fresh context named "init" is used because this request started
                        // without one; it is bound to the wrapper rather than to a callback id
                        // from the page.
                        adaptiveCallbackContext = new CallbackContext("init", hybridWrapper);
                        initParamsPluginResult = new PluginResult(PluginResult.Status.OK, getHybridWrapper().jsonObjectFromIntent);

                        // "initParams" with the launching intent's JSON is sent before "init" with
                        // the response text, so the page receives its parameters before the order
                        // data.
                        adaptiveCallbackContext.sendPluginResult("initParams", initParamsPluginResult);
                        PluginResult initPluginResult = new PluginResult(PluginResult.Status.OK, jsonObject.toString());


                        adaptiveCallbackContext.sendPluginResult("init", initPluginResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ((MyActivity)getHybridWrapper().hybridContext).post(new Runnable() {
                            @Override
                            public void run() {
                                if (getHybridWrapper().hybridActivityInterface != null) {
                                    getHybridWrapper().hybridActivityInterface.setFailViewVisibilty(true);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        ((MyActivity) getHybridWrapper().hybridContext).getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }
}
