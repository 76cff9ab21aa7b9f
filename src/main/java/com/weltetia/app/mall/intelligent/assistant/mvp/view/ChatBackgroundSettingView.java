/*
 * ChatBackgroundPresenter casts its view to BaseActivity, so an implementation must also be a
 * BaseActivity.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 聊天背景设置页的 UI：刷新整页、选中一张背景、关闭页面、提示网络异常。
 */
public interface ChatBackgroundSettingView extends IBaseUI {
    void refreshAll();

    void onBackgroundSelected(int selectedIndex);

    void closePage();

    void showNetworkError();
}
