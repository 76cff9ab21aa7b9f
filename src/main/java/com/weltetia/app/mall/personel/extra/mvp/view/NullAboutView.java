/*
 * An AboutView whose every method does nothing, returned by the presenter's createNullObject;
 * calls made on it are silently dropped.
 */
package com.weltetia.app.mall.personel.extra.mvp.view;

public class NullAboutView implements AboutView {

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
    public void showHomeConfig() {

    }

    @Override
    public void showCopyRight(String copyRight) {

    }
}
