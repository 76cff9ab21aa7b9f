/*
 * Builds a single-attempt POST to the portal host, queues it on the activity's async HTTP pool,
 * and turns the listener's callback into a LivePredictResult posted to the default EventBus. load
 * returns at once, and subscribers such as LivePredictPresenter receive the result later. The
 * captured id lets each result name the preview it answers.
 */
package com.weltetia.app.mall.videolive.presenter.loader;

import android.text.TextUtils;

import com.weltetia.app.mall.videolive.model.LivePredictModel;
import com.weltetia.app.mall.videolive.model.result.LivePredictResult;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

/**
 * Loads a preview by liveDetail (body id and the live's type: 2 a flash-sale live) and posts exactly one
 * LivePredictResult for it: SUCCESS with the entity, the server's subCode, or "0" for any other failure.
 */
public class LivePredictLoader {
    /**
     * Supplies the async HTTP pool that runs the request.
     */
    private final BaseActivity activity;

    public LivePredictLoader(BaseActivity activity) {
        this.activity = activity;
    }

    public void load(final String id, int type) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("liveDetail");
        httpSetting.putJsonParam("id", id);
        httpSetting.putJsonParam("type", type);
        httpSetting.setHost(Configuration.getPortalHost());
        // A failed request is not retried, so onError posts FAIL after one try.
        httpSetting.setAttempts(1);
        httpSetting.setPost(true);
        httpSetting.setEffect(1);
        httpSetting.setCacheMode(0);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onError(HttpError error) {
                post(new LivePredictResult(id, LivePredictModel.LivePredictStatus.FAIL));
            }

            @Override
            public void onEnd(HttpResponse response) {
                // A non-empty subCode is checked before code, so it wins even when code is "0".
                // For example, code "0" with subCode "3" posts "3".
                JSONObjectProxy json = response.getJSONObject();
                String subCode = json.optString("subCode");
                if (!TextUtils.isEmpty(subCode)) {
                    post(new LivePredictResult(id, subCode));
                } else if (!"0".equals(json.optString("code")) || json.optJSONObject("data") == null) {
                    post(new LivePredictResult(id, LivePredictModel.LivePredictStatus.FAIL));
                } else {
                    LivePredictResult result = new LivePredictResult(id, LivePredictModel.LivePredictStatus.SUCCESS);
                    result.entity = LivePredictModel.parse(json.optJSONObject("data"));
                    post(result);
                }
            }
        });
        // The request runs asynchronously, so load returns before any result is posted.
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    private void post(LivePredictResult result) {
        // EventBus delivers to every registered subscriber of this type, and LivePredictPresenter
        // reads it on the main thread.
        EventBus.getDefault().post(result);
    }
}
