/*
 * Ends the icon floor's request. On success the reply's JSON is parsed before the flag drops.
 * requesting is cleared after a reply and after an error, so a failed request leaves the flag down
 * as well.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.utils.HttpGroup;

/**
 * 图标楼层的请求：回复的入口交给楼层（顺序变了才重画），结束后 reload 才可再请求
 */
class IconDataCallback implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
    final HomeIconView iconView;

    IconDataCallback(HomeIconView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        iconView.handleData(httpResponse.getJSONObject());
        iconView.requesting = false;
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        iconView.requesting = false;
    }
}
