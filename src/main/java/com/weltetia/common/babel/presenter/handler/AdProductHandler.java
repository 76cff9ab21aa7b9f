/*
 * Runs when an ad floor is shown. It joins the floor's ad ids, sends one request to the floor's
 * own function id, and on reply hands each ad its product list through the activity's post before
 * the engine redraws. Errors are ignored, so the ads keep their current products. Nothing is sent
 * without a function id, an ad list and a BaseActivity context, which supplies both the pool and
 * post.
 */
package com.weltetia.common.babel.presenter.handler;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 商品广告楼层（advertProduct_theme）：楼层展示后向楼层给的 advertFuncId 请求它各个广告的商品（advertIds），
 * 回复的 list 按广告id给商品，交给各个广告（setAsynProductData）后重绘楼层
 */
public class AdProductHandler implements BabelEngine.FloorHandler {
    @Override
    public void onFloorShown(final BabelEngine engine, final FloorEntity floor) {
        if (TextUtils.isEmpty(floor.advertFuncId) || floor.adsList == null || !(engine.getContext() instanceof BaseActivity)) {
            return;
        }
        StringBuilder advertIds = new StringBuilder();
        for (PicEntity ad : floor.adsList) {
            // Comma-joins the ids with no leading comma; for example, ads 11, 22 and 33 give
            // "11,22,33".
            advertIds.append(advertIds.length() == 0 ? "" : ",").append(ad.advertId);
        }
        final BaseActivity activity = (BaseActivity) engine.getContext();
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(floor.advertFuncId);
        setting.putJsonParam("activityId", floor.p_dataActivityId);
        setting.putJsonParam("pageId", floor.p_pageId);
        setting.putJsonParam("moduleId", floor.moduleId);
        setting.putJsonParam("advertIds", advertIds.toString());
        setting.setHost(Configuration.getNgwHost());
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(final HttpResponse response) {
                // The reply is handled inside the activity's post, so parsing and redrawing stay
                // off the network callback.
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing body or list field leaves every ad untouched, but the floor is
                        // still redrawn.
                        JDJSONObject list = response.getFastJsonObject() == null ? null : response.getFastJsonObject().optJSONObject("list");
                        for (int i = 0; list != null && i < floor.adsList.size(); i++) {
                            PicEntity ad = floor.adsList.get(i);
                            // Ads absent from list keep their current products; for example, a
                            // list of {"11": [...]} updates only ad 11.
                            if (list.optJSONArray(ad.advertId) != null) {
                                ad.setAsynProductData(JDJSON.parseArray(list.optJSONArray(ad.advertId).toString(), ProductData.class));
                            }
                        }
                        engine.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }
        });
        // The request is queued last, only after its listener is set.
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
