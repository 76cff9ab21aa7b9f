/*
 * Implements the IPMallCore interface that plug-ins call into, forwarding each call to the host
 * app's login, HTTP, navigation, account and player helpers. request is the main path: it converts
 * a plug-in request setting into the host's HttpSetting, wraps the plug-in's listener in an
 * OnAllListener that translates each callback, and queues the request on an asynchronous pool
 * chosen by the setting's type. The only mutable state is a cached JSONObject refilled by
 * getLoginUserInfo.
 */
package com.weltetia.app.mall.jplug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.weltetia.app.mall.plug.framework.open.mall.CallbackListener;
import com.weltetia.app.mall.plug.framework.open.mall.IPMallCore;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpError;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpSetting;
import com.weltetia.app.mall.plug.framework.open.mall.PlugImageListener;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.OnAllListener;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.ResponseBitmaps;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.common.utils.older.OlderPlayer;
import com.weltetia.common.utils.older.SucceedCallback;
import com.weltetia.corelib.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCore implements IPMallCore {

    private static final String TAG = "MallCore";

    /**
     * Created on first use and refilled on each getLoginUserInfo call, so every caller receives
     * this same object.
     */
    private JSONObject userJson;

    @Override
    public void executeLoginRunnable(Activity activity, Runnable runnable) {
        // Casts the activity to IMyActivity, so a caller passing any other activity gets a
        // ClassCastException; the remaining arguments are fixed as an empty string, false and 0.
        LoginUser.getInstance().executeLoginRunnable(
                (IMyActivity) activity, runnable, "", false, 0);

    }

    @Override
    public boolean hasLogin() {
        return LoginUserBase.hasLogin();
    }


    // 1000: 普通请求, 5000: 图片请求
    @Override
    public void request(PlugHttpSetting setting) {
        // The host setting is built first and only its listener is filled in below; a type other
        // than 1000 or 5000 matches no case, so nothing is queued.
        HttpSetting groupSetting = setting.toGroupSetting();
        switch (setting.getType()) {
            case 1000:
                final PlugHttpListener httpListener = setting.getHttpListener();
                // Each callback checks httpListener for null, so a plug-in may send a request
                // without a listener.
                groupSetting.setListener(new OnAllListener() {

                    @Override
                    public void onStart() {
                        if (httpListener != null) {
                            httpListener.onStart();
                        }
                    }

                    @Override
                    public void onEnd(HttpResponse httpResponse) {
                        if (httpListener != null) {
                            // The plug-in receives only the response's parsed JSON object.
                            httpListener.onEnd(httpResponse.getJSONObject());
                        }
                    }

                    @Override
                    public void onError(HttpError error) {
                        // The host error's codes and retry count are copied into a PlugHttpError,
                        // and the original is kept in its httpError field for callers that need
                        // more detail.
                        PlugHttpError plugHttpError = new PlugHttpError();
                        plugHttpError.jsonCode = error.getJsonCode();
                        plugHttpError.responseCode = error.getResponseCode();
                        plugHttpError.times = error.getTimes();
                        plugHttpError.httpError = error;
                        if (httpListener != null) {
                            httpListener.onError(plugHttpError);
                        }
                    }

                    @Override
                    public void onProgress(int progress, int max) {
                        if (httpListener != null) {
                            httpListener.onProgress(progress, max);
                        }
                    }
                });

                // A request tied to an activity runs on that activity's pool; otherwise the
                // app-wide pool is used.
                IMyActivity iMyActivity = setting.getiMyActivity();
                if (iMyActivity != null) {
                    iMyActivity.getHttpGroupaAsynPool().add(groupSetting);
                } else {
                    HttpGroupUtils.getHttpGroupaAsynPool().add(groupSetting);
                }
                break;
            case 5000:
                final PlugImageListener imageListener = setting.getImageListener();

                groupSetting.setListener(new OnAllListener() {
                    @Override
                    public void onProgress(int progress, int max) {
                        if (imageListener != null) {
                            imageListener.onProgress(progress, max);
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        if (imageListener != null) {
                            imageListener.onError();
                        }
                    }

                    @Override
                    public void onEnd(HttpResponse httpResponse) {
                        if (imageListener != null) {
                            // The response is decoded and passed through ViewInflater.scale with
                            // 0, 0; a null or recycled bitmap is reported to the listener as an
                            // error instead of a success.
                            Bitmap bitmap = ViewInflater.scale(ResponseBitmaps.decode(httpResponse), 0, 0);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                imageListener.onSuccess(bitmap);
                            } else {
                                imageListener.onError();
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        if (imageListener != null) {
                            imageListener.onStart();
                        }
                    }
                });
                // Image requests go to the pool obtained with 5000 even when the setting names an
                // activity.
                HttpGroupUtils.getHttpGroupaAsynPool(5000).add(groupSetting);
                break;
        }

    }


    @Override
    public void onJMAEvent(Context context, String event, String label) {
    }


    @Override
    public void startProductDetailActivity(Activity activity, Long id,
                                           String sourceType, String sourceValue, HashMap mapObject) {

        Log.d(TAG, "startProductDetailActivity() -->> id = " + id);
        Log.d(TAG, "startProductDetailActivity() -->> sourceType = " + sourceType);
        Log.d(TAG, "startProductDetailActivity() -->> sourceValue = " + sourceValue);
        Log.d(TAG, "startProductDetailActivity() -->> mapObject = " + mapObject);

        // Navigation uses the id plus a SourceEntity built from sourceType and sourceValue.
        ProductNavigator.toProductDetail(activity, id, null, new SourceEntity(sourceType, sourceValue));
    }

    @Override
    public void onJMAEvent(Context context, String functionId, Map map) {
    }

    @Override
    public JSONObject getLoginUserInfo() {

        // The same object is kept across calls; put overwrites the "pin" and "loginName" keys, so
        // each call reflects the current login without adding entries.
        if (userJson == null) {
            userJson = new JSONObject();
        }

        try {
            userJson.put("pin", LoginUserBase.getLoginUserName());
            userJson.put("loginName", LoginUserBase.getLoginName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJson;
    }

    @Override
    public String getUserName() {
        return SafetyManager.getUserName();
    }

    @Override
    public String getPassword() {
        return SafetyManager.getPassword();
    }

    @Override
    public void playOlder(Activity activity, final String url, final CallbackListener listener) {
        // When the player reports success, the plug-in's listener is called back with an empty
        // string.
        OlderPlayer.play(activity, url, new SucceedCallback() {
            @Override
            public void succeed() {
                listener.onBack("");
            }
        });
    }


}
