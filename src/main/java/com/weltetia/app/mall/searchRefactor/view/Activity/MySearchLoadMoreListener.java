package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.weltetia.app.mall.searchRefactor.presentation.presenter.mysearch.MySearchPresenter;

/**
 * The list reached its end: the next page of "my search".
 */
final class MySearchLoadMoreListener implements LoadMoreListener {
    final MySearchActivity activity;

    MySearchLoadMoreListener(MySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadMore() {
        ((MySearchPresenter) activity.getPresenter()).loadMore();
    }
}
