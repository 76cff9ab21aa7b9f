/*
 * Receives the response for an activity's detail and copies the fields of its "data" object into
 * the detailInfo of the owning ActivitiesDetail. It then posts message 3 to that screen's handler,
 * while a request error posts message 4 instead; the start and progress callbacks do nothing.
 */
package com.weltetia.app.mall.activities;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * 活动内容获取监听类
 */
final class ActivitiesDetailListener implements HttpGroup.OnAllListener {

    /**
     * The screen whose detailInfo this listener fills and whose handler it notifies; set once in
     * the constructor.
     */
    final ActivitiesDetail detail;

    ActivitiesDetailListener(ActivitiesDetail activitiesDetail) {
        detail = activitiesDetail;
    }

    @Override
    public final void onProgress(int haveRead, int total) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONObjectProxy result = httpResponse.getJSONObject();
            // A null body or a missing "data" object leaves detailInfo untouched and sends no
            // message, so the screen gets no signal in that case.
            if (result != null) {
                JSONObject object = result.getJSONObjectOrNull("data");
                if(object!=null) {
                    // Each pass copies from the same data object; an absent key gives "" through
                    // optString and 0 through optInt or optLong.
                    for (int i = 0; i < object.length(); i++) {
                        JSONObject   jsonObject    = object;
                        detail.detailInfo.title = jsonObject.optString("title");
                        detail.detailInfo.recommend = jsonObject.optString("recommend");
                        detail.detailInfo.img = jsonObject.optString("img");
                        detail.detailInfo.endTime = jsonObject.optLong("endTime");
                        detail.detailInfo.likeCount = jsonObject.optInt("likeCnt");
                        detail.detailInfo.hasLiked = jsonObject.optInt("hasLiked");
                        detail.detailInfo.newTag = jsonObject.optInt("newTag");
                        detail.detailInfo.likeEnabled = jsonObject.optInt("likeEnabled");
                    }
                    detail.handler.sendEmptyMessage(3);
                }
            }
        } catch (Exception e){
            // A parse failure is only printed, and neither message 3 nor message 4 is sent.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        detail.handler.sendEmptyMessage(4);
    }

    @Override
    public final void onStart() {

    }
}
