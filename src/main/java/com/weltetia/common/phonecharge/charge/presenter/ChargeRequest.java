/*
 * Helpers shared by the charge presenters. put fills request parameters without a checked
 * exception. send posts one server function with those parameters and hands a successful answer
 * back on the UI thread. nullObject builds a do-nothing view for a presenter that has no UI
 * attached.
 */
package com.weltetia.common.phonecharge.charge.presenter;

import android.app.Activity;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;

/**
 * The charge page presenters' calls to the charge server (the host setting's virtual host): an
 * answer with code "0" goes to the caller on the UI thread, any other shows its message.
 */
final class ChargeRequest {

    /**
     * Called only with answers whose code is "0", on the UI thread, and it receives the whole
     * parsed answer.
     */
    interface Result {
        void onResult(JSONObjectProxy json);
    }

    /**
     * Wraps JSONObject.put so callers need no try block. JSONObject rejects a null name or a
     * non-finite number, and that failure surfaces here as an unchecked IllegalArgumentException.
     */
    static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The activity must be a BaseActivity, because the request is queued on its async pool. appKey
     * is put first, then every key of params is copied over.
     */
    static void send(final Activity activity, String functionId, JSONObject params, final Result result) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId(functionId);
        setting.putJsonParam("appKey", "android");
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            setting.putJsonParam(key, params.opt(key));
        }
        setting.setListener(new HttpGroup.CustomOnAllListener() {
            public void onStart() {
            }

            public void onProgress(int max, int progress) {
            }

            public void onEnd(HttpResponse response) {
                // The body is parsed before switching threads; a null body is treated as a failure
                // below.
                final JSONObjectProxy json = response.getJSONObject();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Only a code string equal to "0" reaches the caller. Any other answer
                        // shows the server's errorMessage, or a fixed busy message when there is
                        // no body or no message.
                        if (json != null && "0".equals(json.getStringOrNull("code"))) {
                            result.onResult(json);
                        } else {
                            ToastUtils.shortToast(json == null || json.getStringOrNull("errorMessage") == null
                                    ? "系统繁忙，请稍后再试" : json.getStringOrNull("errorMessage"));
                        }
                    }
                });
            }

            // A network failure never reaches the caller's Result; the user sees only a generic
            // toast.
            public void onError(HttpError error) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.shortToast("系统错误，请重试");
                    }
                });
            }
        });
        ((BaseActivity) activity).getHttpGroupaAsynPool().add(setting);
    }

    /** A presenter's UI while none is attached: every call is dropped (false, "" or null back). */
    @SuppressWarnings("unchecked")
    static <U> U nullObject(Class<U> type) {
        // A dynamic proxy answers every method of the interface by its return type: false for
        // boolean, 0 for int, "" for String, and null for any other type, including void.
        return (U) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                Class<?> returnType = method.getReturnType();
                return returnType == boolean.class ? Boolean.FALSE : returnType == int.class ? Integer.valueOf(0)
                        : returnType == String.class ? "" : null;
            }
        });
    }
}
