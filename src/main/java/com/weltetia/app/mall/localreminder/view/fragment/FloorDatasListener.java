package com.weltetia.app.mall.localreminder.view.fragment;

import com.weltetia.common.utils.HttpGroup;

/**
 * The day's floor request's answer: the list is redrawn, its rows reading the reminder store
 * again, on the main thread.
 */
final class FloorDatasListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener, Runnable {

    final MyCalendarFragment fragment;

    FloorDatasListener(MyCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        fragment.post(this);
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        fragment.post(this);
    }

    @Override
    public void run() {
        fragment.listView.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
    }
}
