/*
 * Feeds a floor's HTTP reply to handleData on HomeFloorModeBaseView and reports 1 to the floor's
 * reporter. On error it reports 0 and leaves the floor as it was.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.utils.HttpGroup;

/**
 * 模板楼层自带数据不可用时的请求：回复的元素交给楼层重建（楼层在重建时显示），上报请求返回
 */
class FloorDataCallback implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
    final HomeFloorModeBaseView floorView;

    FloorDataCallback(HomeFloorModeBaseView floorView) {
        this.floorView = floorView;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The JSON is handed over as it comes, null included.
        floorView.handleData(httpResponse.getJSONObject());
        floorView.mReporter.onEnd("1");
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        floorView.mReporter.onEnd("0");
    }
}
