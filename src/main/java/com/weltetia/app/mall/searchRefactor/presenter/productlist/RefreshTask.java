/*
 * Runnable that refreshes the presenter's filterFragment, read when the task runs, not when it is
 * built.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

/**
 * 触发筛选视图刷新的任务。
 */
final class RefreshTask implements Runnable {

    private final ProductListPresenter presenter;

    RefreshTask(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.filterFragment.refresh();
    }
}
