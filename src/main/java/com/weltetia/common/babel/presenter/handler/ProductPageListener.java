/*
 * Receives one page of the infinite-list handler's paged product request and applies it on the
 * main thread through the activity. Success and failure both clear the handler's loading flag, so
 * a next page can be requested. An error or a missing body asks the engine to show its load error.
 * A good reply grows the product group, advances its page counter, recomputes the floor's size and
 * redraws.
 */
package com.weltetia.common.babel.presenter.handler;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

/**
 * 一页商品的回复，在主线程处理：商品加进商品组，记下页码和总页数（缺省或0时为1页），再重绘楼层
 */
class ProductPageListener implements HttpGroup.OnAllListener {
    final InfiniteListHandler handler;
    final BabelEngine engine;
    final FloorEntity floor;
    final WaresEntity group;
    final BaseActivity activity;

    ProductPageListener(InfiniteListHandler handler, BabelEngine engine, FloorEntity floor, WaresEntity group) {
        this.handler = handler;
        // The engine's context must be a BaseActivity, or the cast throws when the listener is
        // built.
        this.activity = (BaseActivity) engine.getContext();
        this.engine = engine;
        this.floor = floor;
        this.group = group;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(final HttpResponse response) {
        // The network callback arrives off the main thread, so the group and floor are changed
        // only inside the posted runnable.
        activity.post(new Runnable() {
            @Override
            public void run() {
                showPage(response.getFastJsonObject());
            }
        });
    }

    private void showPage(JDJSONObject object) {
        // Cleared first so every outcome, including a null body, frees the handler for its next
        // request.
        handler.loading = false;
        if (object == null) {
            engine.notifyLoadError();
            return;
        }
        // A missing count means one page. An explicit 0 is turned into 1 below, so p_totalPage is
        // never left at 0.
        int totalPage = object.optInt("totalPageNum", 1);
        List<ProductEntity> products = WaresEntity.getProductList(object.optJSONArray("waresPagedList"),
                floor.p_templateAndStyleId, floor.waresListConfig, null, floor.p_localFloorNum, floor.backgroundColor);
        // A null list (for example no waresPagedList) adds nothing but still counts as a loaded
        // page below.
        if (products != null) {
            group.addList(products);
        }
        group.p_page++;
        group.p_totalPage = totalPage != 0 ? totalPage : 1;
        // The floor's item count is recomputed after the group grew, so the redraw includes the
        // new products.
        floor.p_size = floor.getCheckedExtendCount();
        engine.notifyDataSetChanged();
    }

    @Override
    public void onError(HttpError error) {
        // Errors take the same main-thread path, so the loading flag is reset where showPage also
        // resets it.
        activity.post(new Runnable() {
            @Override
            public void run() {
                handler.loading = false;
                engine.notifyLoadError();
            }
        });
    }
}
