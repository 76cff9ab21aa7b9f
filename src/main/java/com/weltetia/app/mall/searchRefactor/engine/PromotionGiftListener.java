/*
 * Handles the cartExt response that SearchEngine.loadPromotionGift requests. The body is parsed
 * into a PromotionGiftEntity. A code of "0" stores it in the engine's search state and posts
 * GET_PROMOTIONDATA_SUCCESS, and any other code posts GET_PROMOTIONDATA_FAILED without touching
 * the state. A null body or a null parse result posts nothing, and transport errors are only
 * logged, so in those cases subscribers receive no event.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity;
import com.weltetia.app.mall.searchRefactor.event.SearchResultEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

final class PromotionGiftListener implements HttpGroup.OnAllListener {
    final SearchEngine emgine;

    PromotionGiftListener(SearchEngine emgine) {
        this.emgine = emgine;
    }

    @Override
    public void onProgress(int max, int progress) {//ignore
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("getPromotionListData"," -->> error:" + error);
        }
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        if (json != null) {
            PromotionGiftEntity entity = JDJSON.parseObject(json.toString(), PromotionGiftEntity.class);
            if (entity != null) {
                if (!entity.code.equals("0")) {
                    EventBus.getDefault().post(new SearchResultEvent("GET_PROMOTIONDATA_FAILED"));
                } else {
                    // Assigned before posting, so subscribers that read promotionGift on the
                    // success event see this response.
                    emgine.productListModel.promotionGift = entity;
                    EventBus.getDefault().post(new SearchResultEvent("GET_PROMOTIONDATA_SUCCESS"));
                }
            }
            // The raw JSON is logged whether or not parsing produced an entity.
            if (Log.D) {
                Log.d("getPromotionListData"," -->> json:" + json);
            }

        }
    }

    @Override
    public void onStart() {

    }
}
