/*
 * Do-nothing FeedbackView that the presenter returns as its null object, so calls made while no
 * screen is attached pass silently; isRetain reports false.
 */
package com.weltetia.app.mall.personel.extra.feedback;

public class NullFeedbackView implements FeedbackView {
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showHomeConfig() {

    }

    @Override
    public void showLoadError(boolean show) {

    }
}
