/*
 * Handles the paged product-list response requested by SearchEngine.loadProductPage. On success it
 * parses the body into a ProductListEntity and stores it in the engine's search state, along with
 * the raw response JSON and the request parameters, then posts GET_PAGEDATA_SUCCESS. On error it
 * posts GET_PAGEDATA_FAILURE and leaves the state untouched. The start and progress callbacks do
 * nothing.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.event.SearchHistoryEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class ProductPageListener implements HttpGroup.OnAllListener {
    final SearchEngine emgine;
    /**
     * The parameters passed to loadProductPage, stored with the page through setRawJson.
     */
    final JSONObject requestJson;

    ProductPageListener(SearchEngine emgine, JSONObject requestJson) {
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
            Log.d("getProductDate4Page: ", response.getJSONObject().toString());
        }
        ProductListEntity entity = JDJSON.parseObject(response.getJSONObject().toString(), ProductListEntity.class);
        emgine.productListModel.setProductList(entity);
        emgine.productListModel.setSearchProxy(response.getJSONObject());
        emgine.productListModel.setRawJson(requestJson);
        // Posted only after all three setters have run, so subscribers read the list, response and
        // request of the same page.
        EventBus.getDefault().post(new SearchHistoryEvent("GET_PAGEDATA_SUCCESS"));
    }
}
