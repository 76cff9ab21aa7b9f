package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

/**
 * With no rows the page shows the error (type 1 for an empty list) with a retry; otherwise only
 * the footer shows the state.
 */
class TagErrorObserver implements Observable.Action {
    final TagFragment fragment;

    TagErrorObserver(TagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        ListLoadState state = (ListLoadState) data;
        fragment.mBaseUIRecyleView.onRefreshComplete();
        if (fragment.mBaseUIRecyleView.getItemCount() == 0) {
            fragment.mBaseUIRecyleView.removeError();
            fragment.mBaseUIRecyleView.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0, new TagRetryListener(fragment));
        } else {
            fragment.mLoadMoreView.setStatus(state);
        }
    }
}
