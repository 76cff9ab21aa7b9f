package com.weltetia.app.mall.localreminder.view.activity;

import com.weltetia.common.utils.HttpGroup;

/**
 * The festival request's answer: either way the day pages are built then, on the main thread.
 */
final class FestivalCallback implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener, Runnable {

    final MyCalendarActivity activity;

    FestivalCallback(MyCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        activity.post(this);
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        activity.post(this);
    }

    @Override
    public void run() {
        MyCalendarActivity.initViewPager(activity);
    }
}
