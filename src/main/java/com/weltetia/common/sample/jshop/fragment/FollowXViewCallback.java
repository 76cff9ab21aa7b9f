/*
 * Passed to followManager.requestFollow only for follow actions. Of its XView callbacks only
 * onError does anything; all the others are empty.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewRequest;

class FollowXViewCallback implements XViewCallBack {
    final FollowRunnable task;

    FollowXViewCallback(FollowRunnable t) {
        this.task = t;
    }

    @Override
    public void onStart() {
    }

    /**
     * An XView error of any errType still posts the gift success toast through the fragment.
     */
    @Override
    public void onError(int errType) {
        this.task.fragment.post(new FollowGiftToast(this));
    }

    @Override
    public void onXViewReady() {
    }

    @Override
    public void onXViewDisplayed() {
    }

    @Override
    public void onXViewVisibleChanged(boolean isVisible) {
    }

    @Override
    public void onXVivewClosed() {
    }

    @Override
    public void onXViewLoadingUrl(String url) {
    }

    @Override
    public void onCloseButtonClicked() {
    }

    @Override
    public void onXViewRequest(XViewRequest req) {
    }
}
