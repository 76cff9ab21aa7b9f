/*
 * Network callback for the home-config request: it adds a flag parameter before sending, parses a
 * successful response and publishes the outcome as a FeedbackEvent on the default EventBus. A
 * parsed response is stored in the interactor's state before the success event is posted, so
 * subscribers can already read the new config when they react. Transport errors, unparseable
 * bodies and responses without jdHomeMore all post the same failure event.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

class HomeConfigListener implements HttpGroup.OnCommonListener {
    final FeedbackInteractor interactor;

    HomeConfigListener(FeedbackInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // Runs before the request is sent and adds flag=feedback to its JSON parameters.
        httpSettingParams.putJsonParam("flag", "feedback");
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.e("FeedBackInteractor", "Get HomeConfig info error!!!");
        }
        EventBus.getDefault().post(new FeedbackEvent("feedback_net_failure_home_config"));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A null JSON object also ends as a null result, because its toString call throws inside
        // the try below and the exception is caught.
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        HomeMoreResponse jsonResponse = null;

        try {
            HomeMoreResponseType typeToken = new HomeMoreResponseType(this);
            // The JSON is turned into a string and parsed against the HomeMoreResponseType token;
            // any exception is only printed and leaves jsonResponse null.
            jsonResponse = (HomeMoreResponse) JDJSON.parseObject(jsonObject
                    .toString(), typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A body that cannot be parsed, or one without jdHomeMore, is logged and reported as a
        // failure.
        if (jsonResponse == null || jsonResponse.jdHomeMore == null) {
            if (Log.D) {
                Log.e("FeedBackInteractor", "Get HomeConfig info error!!!");
            }
            EventBus.getDefault().post(new FeedbackEvent("feedback_net_failure_home_config"));
        } else {

            // An empty jdHomeMore list still counts as success here, though hasData then reports
            // false and every lookup returns null.
            try {
                // If storing or posting throws, the exception is only printed and no failure event
                // is posted either.
                interactor.state.setResponse(jsonResponse);
                EventBus.getDefault().post(new FeedbackEvent("feedback_net_success_home_config"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
