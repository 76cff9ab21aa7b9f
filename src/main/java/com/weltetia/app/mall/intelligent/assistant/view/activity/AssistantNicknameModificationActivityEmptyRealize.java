/*
 * A NicknameView activity with layout id 0. It builds a NicknamePresenter and a NicknameNavigator
 * through the same protected factories as the nickname screen. It overrides neither onCreate nor
 * finish, so it reads no intent extra and sets no result itself. Its progress callbacks do
 * nothing, and isRetain returns false.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import com.weltetia.app.mall.intelligent.assistant.mvp.navigator.NicknameNavigator;
import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.NicknamePresenter;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.NicknameView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

public class AssistantNicknameModificationActivityEmptyRealize extends MvpBaseActivity implements NicknameView {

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

    protected NicknamePresenter newPresenter(){
        return new NicknamePresenter(this);
    }

    protected NicknameNavigator newNavigator(){
        return new NicknameNavigator();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }
}
