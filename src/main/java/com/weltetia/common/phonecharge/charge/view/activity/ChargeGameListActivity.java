/*
 * Wires a game-list screen into the MVP base activity. The factory hooks supply its navigator,
 * presenter and layout; the progress callbacks do nothing, and isRetain reports false.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.phonecharge.charge.presenter.view.ChargeGameListView;
import com.weltetia.common.phonecharge.charge.presenter.ChargeGameListPresenter;
import com.weltetia.common.phonecharge.charge.presenter.navigator.ChargeGameListNavigator;

public class ChargeGameListActivity extends MvpBaseActivity implements ChargeGameListView {

    @Override
    protected BaseNavigator createNavigator() {
        return buildNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Overridable hook that createNavigator delegates to, so a subclass can return a different
     * navigator.
     */
    protected ChargeGameListNavigator buildNavigator() {
        return new ChargeGameListNavigator();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_charge_game_list;
    }

    /**
     * Overridable hook that createPresenter delegates to, matching buildNavigator.
     */
    protected ChargeGameListPresenter buildPresenter() {
        return new ChargeGameListPresenter();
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
