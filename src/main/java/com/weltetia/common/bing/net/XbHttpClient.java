package com.weltetia.common.bing.net;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * The chat's requests: a function id and its JSON body, on the screen's request pool.
 */
public class XbHttpClient {

    private final IMyActivity activity;

    public XbHttpClient(IMyActivity activity) {
        this.activity = activity;
    }

    /** effect: the loading effect of HttpSetting (-1 none). */
    public void request(String functionId, JSONObject params, int effect, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(params);
        if (effect >= 0) {
            setting.setEffect(effect);
        }
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
