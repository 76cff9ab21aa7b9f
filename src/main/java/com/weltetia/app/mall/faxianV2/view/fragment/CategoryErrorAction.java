/*
 * Reacts to a failed or empty category load. It first stops any running refresh, then either shows
 * a full-list error with a retry button when nothing is loaded, or sets the footer status when
 * items already exist.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

class CategoryErrorAction implements Observable.Action {
    final FxCategoryFragment fragment;

    CategoryErrorAction(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object state) {
        showLoadError((ListLoadState) state);
    }

    public void showLoadError(ListLoadState state) {
        if (fragment.listView.getCanLoadMore()) {
            fragment.listView.onRefreshComplete();
        }
        // With an empty list, DATA_EMPTY selects error style 1 and any other state selects style
        // 0; the previous error is removed before the new one is shown.
        if (fragment.listView.getList().size() == 0) {
            fragment.listView.removeError();
            fragment.listView.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0, new CategoryRetryListener(this));
        } else {
            fragment.loadMoreView.setStatus(state);
        }
    }
}
