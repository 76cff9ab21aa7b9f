package com.weltetia.app.mall.intelligent.assistant.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.intelligent.assistant.mvp.view.NicknameView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/**
 * 昵称修改页的 Presenter：the first nickname set is the one the page was opened with; a later one
 * is the edited value, and the page reports it back only when it differs from the first.
 */
public class NicknamePresenter extends BasePresenter<NicknameView> {
    private String originalNickname;
    private String nickname;
    private boolean nicknameSet;

    public NicknamePresenter(NicknameView view) {
        attachUI(view);
    }

    public void setNickname(String nickname) {
        if (!nicknameSet) {
            originalNickname = nickname;
            nicknameSet = true;
        }
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isNicknameChanged() {
        return !TextUtils.equals(originalNickname, nickname);
    }

    @Override
    protected NicknameView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(NicknameView ui) {
    }

    @Override
    protected void onDetach(NicknameView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
