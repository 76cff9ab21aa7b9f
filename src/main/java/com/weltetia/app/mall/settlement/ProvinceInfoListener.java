/*
 * Forwards the provinceInfo object of a finished response, with this listener's type, to the
 * task's handleResult. onReady and onError do nothing, so failures reach no handler from here.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class ProvinceInfoListener implements HttpGroup.OnCommonListener {

    final AddressDataLoader.AddressTask callback;

    final int type;

    ProvinceInfoListener(AddressDataLoader.AddressTask callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObject obj = httpResponse.getJSONObject();
        // optJSONObject yields null when the key is missing or is not an object, so handleResult
        // may receive null.
        obj = obj.optJSONObject("provinceInfo");
        callback.handleResult(obj, type);
    }
}
