package com.weltetia.app.mall.personel.wallet.core.presenter;

import com.weltetia.app.mall.personel.wallet.view.contract.PersonalView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/** A personal-centre page's presenter: each refresh shows the page's notice bar again. */
public abstract class PersonalPresenter<U extends PersonalView> extends BasePresenter<U> {

    public void refresh() {
        if (isShow()) {
            getUI().updateNoticeBar();
        }
    }

    @Override
    protected U createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(U ui) {
    }

    @Override
    protected void onDetach(U ui) {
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
