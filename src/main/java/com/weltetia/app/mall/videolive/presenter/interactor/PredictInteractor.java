/*
 * Requests a live preview's detail from the portal host and turns the reply into events posted
 * through the base interactor. fetchPredictDetail queues the request on the activity's async pool
 * with a LivePredictRequestListener, which calls back into postStatusEvent or postDetailSuccess
 * with the same id. postDetailSuccess fills the entity's basic and share fields, then builds its
 * floors list in display order: shop, skus, activity group, and always a footer last.
 */
package com.weltetia.app.mall.videolive.presenter.interactor;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.videolive.model.LiveModelConstants;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictFooterEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictHuoDong;
import com.weltetia.app.mall.videolive.model.entity.PredictHuoDongs;
import com.weltetia.app.mall.videolive.model.entity.PredictShop;
import com.weltetia.app.mall.videolive.model.entity.PredictSkuEntity;
import com.weltetia.app.mall.videolive.model.event.PredictEvent;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PredictInteractor extends BaseInteractor
{
    /**
     * Provides the async HTTP pool that requests are queued on, so it must be non-null before
     * fetchPredictDetail is called.
     */
    private final BaseActivity baseActivity;

    public PredictInteractor(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int flags) {

    }

    /**
     * 获取预告详情
     */
    public void fetchPredictDetail(String id)
    {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("liveDetail");
        httpSetting.putJsonParam("id", id);
        httpSetting.setHost(Configuration.getPortalHost());
        // One attempt only, sent as POST; the connect timeout value works out to 15 * 1000 =
        // 15000.
        httpSetting.setAttempts(1);
        httpSetting.setPost(true);
        httpSetting.setEffect(1);
        httpSetting.setCacheMode(0);
        httpSetting.setConnectTimeout(15 * 1000);
        // The listener keeps the id so every event this request produces carries it, letting
        // receivers match results to the preview they asked for.
        httpSetting.setListener(new LivePredictRequestListener(this, id));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 发送预告详情请求结果事件
     */
    final void postStatusEvent(String status, String id)
    {
        // Failures and sub-statuses are posted under the same class tag as success, distinguished
        // only by their status string.
        PredictEvent event = new PredictEvent(LiveModelConstants.EventTags.className, status);
        event.id = id;
        postEvent(event);
    }

    /**
     * 预告详情请求成功
     */
    final void postDetailSuccess(JSONObject data, String id) {
        PredictEntity predictEntity = new PredictEntity();

        // Basic fields are filled before any floor parsing, so they are set even if cartDetail is
        // missing or malformed.
        fillBasicInfo(predictEntity, data);

        JSONObject faxianPredictObject = data.optJSONObject("cartDetail");
        // cartDetail is optional; without it only the footer floor is added.
        if (faxianPredictObject != null) {
            // One try covers all three parts: if the sku list fails to parse, the shop floor
            // already added stays, the activity group is skipped, and the footer is still
            // appended.
            try {
                JSONObject shopObj = faxianPredictObject.optJSONObject("shop");
                if (shopObj != null) {
                    PredictShop shop = JDJSON.parseObject(shopObj.toString(), PredictShop.class);
                    predictEntity.floors.add(shop);
                }

                JSONArray array = faxianPredictObject.optJSONArray("skuList");
                if (array != null) {
                    // Each sku becomes its own floor, whereas all activity items are wrapped into
                    // a single PredictHuoDongs floor; a shop, two skus and three items give floors
                    // shop, sku, sku, group, footer.
                    predictEntity.floors.addAll(JDJSON.parseArray(array.toString(), PredictSkuEntity.class));
                }

                JSONObject activityObj = faxianPredictObject.optJSONObject("activity");
                if (activityObj != null) {
                    array = activityObj.optJSONArray("items");
                    if (array != null) {
                        PredictHuoDongs huoDongs = new PredictHuoDongs();
                        huoDongs.huoDongs.addAll(JDJSON.parseArray(array.toString(), PredictHuoDong.class));
                        predictEntity.floors.add(huoDongs);
                    }
                }
            }
            catch (Exception e) {
            }
        }

        predictEntity.floors.add(new PredictFooterEntity());
        PredictEvent predictEvent = new PredictEvent(LiveModelConstants.EventTags.className, LiveModelConstants.EventTags.SUCCESS);
        predictEvent.predictEntity = predictEntity;
        predictEvent.id = id;
        postEvent(predictEvent);
    }

    private void fillBasicInfo(PredictEntity predictEntity, JSONObject data) {
        predictEntity.id = data.optString("id");
        predictEntity.indexImage = data.optString("indexImage");

        predictEntity.authorId = data.optString("authorId");
        predictEntity.unionId = data.optString("unionId");
        predictEntity.pin = data.optString("pin");
        predictEntity.title = data.optString("title");
        predictEntity.userName = data.optString("userName");
        predictEntity.userPic = data.optString("userPic");
        predictEntity.status = data.optInt("status");
        // A missing publishTime becomes -1 rather than 0.
        predictEntity.publishTime = data.optLong("publishTime", -1);
        predictEntity.typeName = data.optString("typeName");
        predictEntity.screen = data.optString("screen");
        predictEntity.subTitle = data.optString("desc");
        predictEntity.location = data.optString("location");

        JSONObject shareObj = data.optJSONObject("shareInfo");
        // Substituting an empty object makes the four share fields below read as empty strings
        // instead of failing when shareInfo is absent.
        if (shareObj == null) {
            shareObj = new JSONObject();
        }
        predictEntity.share_img = shareObj.optString("avatar");
        predictEntity.share_content = shareObj.optString("content");
        predictEntity.share_title = shareObj.optString("title");
        predictEntity.share_url = shareObj.optString("url");
    }
}
