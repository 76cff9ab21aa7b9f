/*
 * A SettingView activity whose layout id is 0 and whose presenter and navigator factories return
 * null, so createPresenter and createNavigator also return null. Every SettingView callback
 * (closeScreen, showConfigurationItems and onItemClicked) is empty, as are the progress methods,
 * and isRetain returns false. It overrides no lifecycle method.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import com.weltetia.app.mall.intelligent.assistant.model.entity.ConfigurationItem;
import com.weltetia.app.mall.intelligent.assistant.mvp.navigator.SettingNavigator;
import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.SettingPresenter;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.SettingView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

import java.util.List;

public class AssistantSettingEmptyRealize extends MvpBaseActivity implements SettingView {

    @Override
    protected int createLayout() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    protected SettingPresenter newPresenter(){
        return null;
    }

    protected SettingNavigator newNavigator(){
        return null;
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void closeScreen() {

    }

    @Override
    public void showConfigurationItems(List<ConfigurationItem> items) {

    }

    @Override
    public void onItemClicked(int tag) {

    }
}
