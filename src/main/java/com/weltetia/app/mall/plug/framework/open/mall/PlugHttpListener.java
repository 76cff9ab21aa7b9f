/*
 * Plugin HTTP request callbacks: start, progress, a JSON result on end, or a PlugHttpError.
 */
package com.weltetia.app.mall.plug.framework.open.mall;

import org.json.JSONObject;

public interface PlugHttpListener {
    public void onStart();

    public void onProgress(int arg0, int arg1);

    public void onEnd(JSONObject result);

    public void onError(PlugHttpError error);
}
