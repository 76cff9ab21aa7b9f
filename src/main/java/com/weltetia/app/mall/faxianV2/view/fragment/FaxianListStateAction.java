/*
 * Turns a load result state into what the discovery list shows. An empty list gets a full-screen
 * error with retry; otherwise a load-more footer is attached, and its status depends on whether
 * the list extends past pageIndex.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

class FaxianListStateAction implements Observable.Action {
    final FaxianFragment fragment;

    FaxianListStateAction(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        applyLoadState((ListLoadState) o);
    }

    public void applyLoadState(ListLoadState state) {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
            if (fragment.listView.getList().size() == 0) {
                fragment.listView.showError(null, 0, new FaxianRetryRefreshListener(this));
            } else {
                // pageIndex holds the number of head items from the latest refresh, as set by the
                // refresh action. A size at or below it means no later page has been appended yet.
                fragment.listView.addFootView(fragment.loadMoreView);
                // In that case NET_ERROR is shown as DATA_ERROR and NOMORE as DATA_EMPTY. Other
                // states, and every state once later pages exist, pass through unchanged.
                if(fragment.listView.getList().size() <= fragment.pageIndex){
                    switch (state) {
                        case NET_ERROR:
                            fragment.loadMoreView.setStatus(ListLoadState.DATA_ERROR);
                            break;
                        case NOMORE:
                            fragment.loadMoreView.setStatus(ListLoadState.DATA_EMPTY);
                            break;
                        default:
                            fragment.loadMoreView.setStatus(state);
                            break;
                    }
                }else{
                    fragment.loadMoreView.setStatus(state);
                }


            }
        }
    }
}
