/*
 * Ends the panic floor's data request. A reply is parsed by the floor and then reported as "1",
 * while an error is reported as "0". requestLock is cleared last in both paths, so the lock is
 * released whichever way the request ends.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;

/**
 * 限时抢购数据的请求：回复交给楼层构造（不足四件隐藏楼层），上报请求返回；结束后允许再次请求
 */
class PanicListTaskListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
    final HomePanicByView panicView;
    final ExposureReporter reporter;

    PanicListTaskListener(HomePanicByView panicView, ExposureReporter reporter) {
        this.panicView = panicView;
        this.reporter = reporter;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        panicView.handleData(httpResponse.getJSONObject());
        reporter.onEnd("1");
        panicView.requestLock = false;
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        reporter.onEnd("0");
        panicView.requestLock = false;
    }
}
