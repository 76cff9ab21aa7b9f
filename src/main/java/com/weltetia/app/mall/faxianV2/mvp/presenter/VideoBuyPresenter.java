/*
 * Routes loader results to the video-buy view on the main thread. onEventMainThread keeps only a
 * VideoBuyLoader.LoadedEvent whose activity is the same object as the current view. It then calls
 * onFail for a null payload and onDataLoaded for anything else. onEvent and the lifecycle hooks do
 * nothing.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.app.mall.faxianV2.model.bean.VideoBuyData;
import com.weltetia.app.mall.faxianV2.mvp.loader.VideoBuyLoader;
import com.weltetia.app.mall.faxianV2.mvp.view.VideoBuyView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/**
 * 视频购页的 Presenter：VideoBuyLoader 的结果（只收自己页面发起的）在主线程交给页面，没有内容时页面显示失败
 */
public class VideoBuyPresenter extends BasePresenter<VideoBuyView> {

    /**
     * Shared placeholder view returned by createNullObject. Every callback is a no-op and isRetain
     * reports false.
     */
    private static final VideoBuyView NULL_UI = new VideoBuyView() {
        @Override
        public void onDataLoaded(VideoBuyData data) {
        }

        @Override
        public void onFail() {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void showToast(String message) {
        }

        @Override
        public boolean isRetain() {
            return false;
        }
    };

    @Override
    protected VideoBuyView createNullObject() {
        return NULL_UI;
    }

    @Override
    protected void onAttach(VideoBuyView ui) {
    }

    @Override
    protected void onDetach(VideoBuyView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (!(event instanceof VideoBuyLoader.LoadedEvent)) {
            return;
        }
        VideoBuyLoader.LoadedEvent loaded = (VideoBuyLoader.LoadedEvent) event;
        VideoBuyView ui = getUI();
        // This is a reference comparison. A result whose activity is another view instance is
        // dropped silently, with no failure call.
        if (loaded.activity != ui) {
            return;
        }
        if (loaded.data == null) {
            ui.onFail();
        } else {
            ui.onDataLoaded(loaded.data);
        }
    }
}
