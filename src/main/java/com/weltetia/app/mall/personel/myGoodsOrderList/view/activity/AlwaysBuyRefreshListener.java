/*
 * Reloads the always-buy list when the user pulls it down, by handing the refresh to the screen's
 * AlwaysBuyPresenter.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.AlwaysBuyPresenter;

final class AlwaysBuyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AlwaysBuyActivity activity;

    AlwaysBuyRefreshListener(AlwaysBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * The pulled view argument is ignored; each pull triggers the presenter's load().
     */
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        ((AlwaysBuyPresenter) activity.getPresenter()).load();
    }
}
