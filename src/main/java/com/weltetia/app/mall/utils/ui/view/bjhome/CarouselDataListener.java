/*
 * Handles the carousel request. The reply's JSON goes to the pager, a pending task is posted once
 * the data loads, and the reporter gets 1 for a reply or 0 for an error.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;

/**
 * 轮播楼层自带数据不可用时的请求：回复的轮播图交给翻页，之后执行等待中的任务，上报请求返回
 */
class CarouselDataListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
    final CarouselFigureViewPager pager;
    final ExposureReporter reporter;

    CarouselDataListener(CarouselFigureViewPager pager, ExposureReporter reporter) {
        this.pager = pager;
        this.reporter = reporter;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The pending task is posted only when onDataLoaded returns true and a task is set;
        // otherwise nothing is posted.
        if (pager.onDataLoaded(httpResponse.getJSONObject()) && pager.pendingTask != null) {
            pager.activity.post(pager.pendingTask);
        }
        reporter.onEnd("1");
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        // An error leaves the pager's data as it was and only reports 0.
        reporter.onEnd("0");
    }
}
