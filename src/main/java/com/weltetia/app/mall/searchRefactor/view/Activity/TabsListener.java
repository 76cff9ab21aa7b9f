package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.presentation.presenter.mysearch.MySearchPresenter;
import com.weltetia.app.mall.searchRefactor.view.baseview.OnTabSelectedListener;

/**
 * A checked tag searches that tag from page 1; unchecking it goes back to the plain list.
 */
final class TabsListener implements OnTabSelectedListener {
    final MySearchActivity activity;

    TabsListener(MySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(String tagName, String tagValue, boolean isChecked) {
        MySearchActivity.updateTabParams(activity, tagValue, isChecked);
        ((MySearchPresenter) activity.getPresenter()).setPageIndex(1);
        activity.loadData();
    }
}
