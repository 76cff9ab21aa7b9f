/*
 * Turns a brand-day response into EventBus events tagged with the interactor's pageId. An error
 * posts REFRESH.FAIL. A finished response posts REFRESH.COMPLETE first, then, when "detail"
 * exists, the info and coupon-loading events, then TIME.EXPIRED, and finally SHOW.FLOORS or
 * REFRESH.FAIL. Subscribers can therefore receive COMPLETE followed by FAIL for the same response.
 */
package com.weltetia.app.mall.miaosha.model.coupon;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LiangfanRefreshListener implements HttpGroup.OnAllListener {
    /**
     * The interactor is read only for its pageId.
     */
    final LiangfanInteractor interactor;

    LiangfanRefreshListener(LiangfanInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError arg0) {
        EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.REFRESH.FAIL"));
    }

    @Override
    public void onEnd(HttpResponse arg0) {
        // The response body is turned back into a string so it can be re-parsed into a
        // JSONObjectProxy.
        String data = arg0.getJSONObject().toString();
        // COMPLETE is posted before any parsing, so it is sent even when later steps post FAIL.
        EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.REFRESH.COMPLETE"));
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObjectProxy json = new JSONObjectProxy(new JSONObject(data));
                if (json != null) {
                    JSONObjectProxy detailJson = json.getJSONObjectOrNull("detail");
                    if (detailJson != null) {
                        EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.LIANGFAN.INFO", detailJson.toString()));
                        // The coupon event carries the activity id, module id and start remaining
                        // time read from the detail object.
                        EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.LOAD.COUPONS",
                                detailJson.optString("activityId"),
                                detailJson.optString("moduleId"),
                                detailJson.optLong("startRemainTime")));
                    }
                    long timeRemain = json.optLong("timeRemain");
                    // TIME.EXPIRED is posted for every parsed response, whatever timeRemain holds.
                    EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.TIME.EXPIRED", timeRemain));

                    JSONArray floorList = json.optJSONArray("floorList");
                    // A missing or empty floorList counts as a failed refresh.
                    if (floorList != null && floorList.length() != 0) {
                        // Each floor object is mapped to a LiangfanFloorEntity, and the whole list
                        // is delivered in a single event.
                        List<LiangfanFloorEntity> floors = JDJSON.parseArray(floorList.toString(), LiangfanFloorEntity.class);
                        EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.SHOW.FLOORS", floors));
                    } else {
                        EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.REFRESH.FAIL"));
                    }
                }
            } catch (Exception e) {
                // Parse errors are logged and reported as REFRESH.FAIL; events already posted stay posted.
                e.printStackTrace();
                EventBus.getDefault().post(new LiangfanEvent(interactor.pageId, "LIANGFAN.EVENT.REFRESH.FAIL"));
            }
        }
    }

}
