/*
 * Handles the first-page search response requested by SearchEngine.loadSearchPage. On success it
 * parses the body into a ProductListEntity and stores it in the engine's search state, along with
 * the raw response JSON and the request parameters, then posts GET_PAGEDATA_SUCCESS. On error it
 * posts GET_PAGEDATA_FAILURE. The events are the same ones ProductPageListener posts, so
 * subscribers cannot tell which request produced a page.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.event.SearchHistoryEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class SearchPageListener implements HttpGroup.OnAllListener {
    final SearchEngine emgine;
    /**
     * The parameters passed to loadSearchPage, stored with the result through setRawJson.
     */
    final JSONObject requestJson;

    SearchPageListener(SearchEngine emgine, JSONObject requestJson) {
        this.emgine = emgine;
        this.requestJson = requestJson;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        EventBus.getDefault().post(new SearchHistoryEvent("GET_PAGEDATA_FAILURE"));
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        if (Log.D) {
            Log.d("getSearch: ", response.getJSONObject().toString());
        }
        ProductListEntity entity = JDJSON.parseObject(response.getJSONObject().toString(), ProductListEntity.class);
        emgine.productListModel.setProductList(entity);
        emgine.productListModel.setSearchProxy(response.getJSONObject());
        emgine.productListModel.setRawJson(requestJson);
        // Posted only after all three setters have run, so subscribers see a consistent list,
        // response and request.
        EventBus.getDefault().post(new SearchHistoryEvent("GET_PAGEDATA_SUCCESS"));
    }
}
