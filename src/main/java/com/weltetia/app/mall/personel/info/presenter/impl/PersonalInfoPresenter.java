/*
 * Presenter for the personal info page that keeps no state of its own and reacts to no lifecycle
 * step or event, since every hook is empty. While no page is attached it supplies
 * NullPersonalInfoView, so calls on the view still have a receiver.
 */
package com.weltetia.app.mall.personel.info.presenter.impl;

import com.weltetia.app.mall.personel.info.view.contract.PersonalInfoView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/**
 * 个人信息页的 presenter: the page sends its requests itself, so the presenter only holds the view.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    @Override
    protected PersonalInfoView createNullObject() {
        return new NullPersonalInfoView();
    }

    @Override
    protected void onAttach(PersonalInfoView ui) {
    }

    @Override
    protected void onDetach(PersonalInfoView ui) {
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

    /**
     * The view used while none is attached.
     */
    static class NullPersonalInfoView implements PersonalInfoView {
        /**
         * Each method of this view does nothing, so calls made while detached have no effect.
         */
        public void showProgress() {
        }

        public void hideProgress() {
        }

        public void showToast(String message) {
        }

        /**
         * The only method with a result; it answers false.
         */
        public boolean isRetain() {
            return false;
        }
    }
}
