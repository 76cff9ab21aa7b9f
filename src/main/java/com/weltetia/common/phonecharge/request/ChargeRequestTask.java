/*
 * Runs one charge request. execute sets this object as the listener and queues the setting on the
 * activity's asynchronous pool. When the request ends, the reply is classified through
 * getErrorString and posted through the activity to onResponse or onFailure, tagged with the
 * request's function id. A network error always goes to onFailure with a null response.
 */
package com.weltetia.common.phonecharge.request;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 发出一个充值接口请求，把返回（按 code/errorCode/errorMessage 判断成功与否）交回主线程的 ChargeResponseListener
 */
public class ChargeRequestTask implements HttpGroup.OnAllListener {

    private final HttpSetting httpSetting;
    private final BaseActivity activity;
    private final ChargeResponseListener listener;

    public ChargeRequestTask(HttpSetting httpSetting, BaseActivity activity, ChargeResponseListener listener) {
        this.httpSetting = httpSetting;
        this.activity = activity;
        this.listener = listener;
    }

    public void execute() {
        // The listener is attached before queuing, so the callbacks below are in place when the
        // pool runs the request.
        httpSetting.setListener(this);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        final JSONObjectProxy json = response.getJSONObject();
        if (Log.D) {
            Log.d("ChargeRequestTask", httpSetting.getFunctionId() + " -->> json:" + json);
        }
        // An empty message is what this code treats as success. A null body is classified with
        // empty fields, so its branch depends on what getErrorString returns for them.
        final String message = json == null ? ChargeRequestUtils.getErrorString("", "", "")
                : ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"),
                        json.getStringOrNull("errorMessage"));
        // json and message are final so the posted runnable can capture them and use them later,
        // on the activity's side.
        activity.post(new Runnable() {
            @Override
            public void run() {
                if ("".equals(message)) {
                    listener.onResponse(httpSetting.getFunctionId(), json);
                } else {
                    listener.onFailure(httpSetting.getFunctionId(), json, message);
                }
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // A network error never carries a body, so listeners must accept a null response
                // here.
                listener.onFailure(httpSetting.getFunctionId(), null, ChargeRequestUtils.getErrorString("", "", ""));
            }
        });
    }
}
