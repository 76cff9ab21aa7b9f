/*
 * Delivers one page request's reply or error to BabelModulePresenter on the main thread by posting
 * through the presenter's activity. The page number is fixed when the listener is built, so a late
 * reply is still applied as the page it asked for.
 */
package com.weltetia.common.babel.presenter.impl;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 楼层页一页请求的回复，在主线程交给 Presenter
 */
class BabelPageListener implements HttpGroup.OnAllListener {
    final BabelModulePresenter presenter;
    final int page;

    BabelPageListener(BabelModulePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(final HttpResponse response) {
        // presenter.activity is read when the reply arrives, not when the request was sent.
        presenter.activity.post(new Runnable() {
            @Override
            public void run() {
                // A body that fails to parse reaches onPage as null and is treated there as an
                // error for this page.
                presenter.onPage(response.getFastJsonObject(), page);
            }
        });
    }

    @Override
    public void onError(HttpError error) {
        presenter.activity.post(new Runnable() {
            @Override
            public void run() {
                presenter.onPageError(page);
            }
        });
    }
}
