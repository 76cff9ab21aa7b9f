/*
 * loadConfigurationItems feeds showConfigurationItems; the tag given to onItemClicked is the index
 * SettingPresenter uses for its event id and target page.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.view;

import com.weltetia.app.mall.intelligent.assistant.model.entity.ConfigurationItem;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 智能助手设置页的 UI：列出设置项，点击一项（标签为其下标）时跳到对应页面。
 */
public interface SettingView extends IBaseUI {
    void closeScreen();

    void showConfigurationItems(List<ConfigurationItem> items);

    void onItemClicked(int tag);
}
