/*
 * Turns the response of a preview detail request into an event on PredictInteractor, tagged with
 * the preview id the listener was built with. A non-empty subCode is forwarded as the status. A
 * code other than "0", a transport error, or a failure while building the result each post status
 * "0". Only code "0" passes the data object on to postDetailSuccess.
 */
package com.weltetia.app.mall.videolive.presenter.interactor;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

class LivePredictRequestListener implements HttpGroup.OnCommonListener
{
    final PredictInteractor interactor;
    final String predictId;

    LivePredictRequestListener(PredictInteractor interactor, String predictId)
    {
        this.interactor = interactor;
        this.predictId = predictId;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {
        interactor.postStatusEvent("0", predictId);
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        String status = jsonObject.optString("subCode");
        if (!TextUtils.isEmpty(status)) {
            interactor.postStatusEvent(status, predictId);
            return;
        }
        status = jsonObject.optString("code");
        if (!"0".equals(status)) {
            interactor.postStatusEvent("0", predictId);
            return;
        }

        JSONObject jsonData;
        try {
            jsonData = jsonObject.optJSONObject("data");
            interactor.postDetailSuccess(jsonData, predictId);
        }
        catch (Exception e) {
            interactor.postStatusEvent("0", predictId);
        }
    }
}
