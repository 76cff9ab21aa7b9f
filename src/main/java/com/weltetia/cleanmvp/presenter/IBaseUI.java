package com.weltetia.cleanmvp.presenter;

/**
 * MVP 中的 UI（页面或控件）。isRetain 为 true 的 UI 在解绑后，Presenter 只是挂起（onSuspend）而不释放。
 */
public interface IBaseUI {
    void showProgress();

    void hideProgress();

    void showToast(String message);

    boolean isRetain();
}
