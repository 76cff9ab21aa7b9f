/*
 * Finishes the shop floor's data request. A reply goes to the floor's own parser, and hiding the
 * floor is queued through the activity if that parser reports failure or the request errors. Both
 * paths then report the outcome to the reporter: "1" after a reply and "0" after an error.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;

/**
 * 店铺街楼层的请求：回复交给楼层构造（无店铺时楼层隐藏），上报请求返回
 */
class GoodShopDataCallback implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
    final HomeGoodShopView shopView;
    final ExposureReporter reporter;

    GoodShopDataCallback(HomeGoodShopView shopView, ExposureReporter reporter) {
        this.shopView = shopView;
        this.reporter = reporter;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (!shopView.handleData(httpResponse.getJSONObject())) {
            shopView.activity.post(new GoodShopEmptyTask(shopView));
        }
        reporter.onEnd("1");
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        shopView.activity.post(new GoodShopEmptyTask(shopView));
        reporter.onEnd("0");
    }
}
