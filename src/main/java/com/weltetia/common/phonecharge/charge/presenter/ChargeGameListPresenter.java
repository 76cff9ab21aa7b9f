package com.weltetia.common.phonecharge.charge.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.phonecharge.charge.presenter.view.ChargeGameListView;

/**
 * Presenter of the game list screen (ChargeGameListActivity), whose content comes from its layout:
 * it keeps no data and answers no event. Without a screen, getUI() gives a view that shows nothing.
 */
public class ChargeGameListPresenter extends BasePresenter<ChargeGameListView> {

    @Override
    protected ChargeGameListView createNullObject() {
        return new ChargeGameListView() {
            public void showProgress() {
            }

            public void hideProgress() {
            }

            public void showToast(String message) {
            }

            public boolean isRetain() {
                return false;
            }
        };
    }

    @Override
    protected void onAttach(ChargeGameListView ui) {
    }

    @Override
    protected void onDetach(ChargeGameListView ui) {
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
