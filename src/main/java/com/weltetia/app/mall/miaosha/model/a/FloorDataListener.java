/*
 * Turns a floor-page response into EventBus LiangfanEvents tagged with the owning model's pageId,
 * so subscribers can tell pages apart. Refresh-complete goes out first. Then come the optional
 * detail info and coupon-load events, the remaining time, and either the parsed floor list or
 * refresh-fail.
 */
package com.weltetia.app.mall.miaosha.model.a;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FloorDataListener implements HttpGroup.OnAllListener {
    final FloorModel model;

    FloorDataListener(FloorModel floorModel) {
        this.model = floorModel;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        String jsonString = httpResponse.getJSONObject().toString();
        // Sent before parsing, so listeners see completion even if the body later fails.
        EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.REFRESH.COMPLETE"));
        // An empty body posts only the completion event, with no fail event.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObjectProxy jSONObjectProxy = new JSONObjectProxy(new JSONObject(jsonString));
                JSONObjectProxy detail = jSONObjectProxy.getJSONObjectOrNull("detail");
                // Without "detail", neither the info event nor the coupon-load event is posted;
                // the rest still runs.
                if (detail != null) {
                    EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.LIANGFAN.INFO", detail.toString()));
                    EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.LOAD.COUPONS", detail.optString("activityId"), detail.optString("moduleId"), detail.optLong("startRemainTime")));
                }
                long optLong = jSONObjectProxy.optLong("timeRemain");
                // Posted for every parsed body, carrying whatever optLong returns for
                // "timeRemain".
                EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.TIME.EXPIRED", optLong));
                JSONArray optJSONArray = jSONObjectProxy.optJSONArray("floorList");
                // A missing or empty "floorList" counts as a failed refresh, even though the
                // detail and time events have already gone out.
                if (optJSONArray == null || optJSONArray.length() == 0) {
                    EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.REFRESH.FAIL"));
                    return;
                }
                // Each array element becomes a LiangfanFloorEntity through JDJSON; a parse
                // exception here is handled by the catch below.
                List<LiangfanFloorEntity> list = JDJSON.parseArray(optJSONArray.toString(), LiangfanFloorEntity.class);
                EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.SHOW.FLOORS", list));
            } catch (Exception e) {
                // Parse errors are logged and reported as REFRESH.FAIL. Events posted before the
                // failure are not withdrawn.
                e.printStackTrace();
                EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.REFRESH.FAIL"));
            }
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        // A network error sends only refresh-fail, with no completion event.
        EventBus.getDefault().post(new LiangfanEvent(this.model.pageId, "LIANGFAN.EVENT.REFRESH.FAIL"));
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
