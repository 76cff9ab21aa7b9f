/*
 * Screen for editing the assistant's nickname, using a NicknamePresenter and a NicknameNavigator
 * built by overridable factory methods. onCreate passes the "nickname" intent extra to the
 * presenter. finish reports back to the caller: if the presenter says the nickname changed, it
 * returns the new value as "newNickname" with RESULT_OK, and otherwise returns RESULT_CANCELED.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.mvp.navigator.NicknameNavigator;
import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.NicknamePresenter;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.NicknameView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

public class AssistantNicknameModificationActivity extends MvpBaseActivity implements NicknameView {

    @Override
    protected int createLayout() {
        return R.layout.assistant_nickname_modification_page_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    /**
     * Protected so a subclass can supply its own presenter. The casts in onCreate and finish
     * require that presenter to remain a NicknamePresenter.
     */
    protected NicknamePresenter newPresenter(){
        return new NicknamePresenter(this);
    }

    protected NicknameNavigator newNavigator(){
        return new NicknameNavigator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("JDAI_BACKGROUNDSETTINGS");
        Intent intent = getIntent();
        // getStringExtra returns null when the caller passed no "nickname" extra, and that null
        // goes to the presenter.
        String nickname = intent.getStringExtra("nickname");
        ((NicknamePresenter) getPresenter()).setNickname(nickname);
    }

    @Override
    public void finish() {
        // setResult has to run before super.finish, or the result does not reach the caller.
        if (((NicknamePresenter) getPresenter()).isNicknameChanged()){
            Intent intent = new Intent();
            intent.putExtra("newNickname", ((NicknamePresenter) getPresenter()).getNickname());
            setResult(RESULT_OK,intent);
        }else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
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
