package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

/**
 * A failed or empty page: with no rows the status page shows it, otherwise the load-more footer.
 * A failed page may be asked for again; an empty one ends the paging.
 */
class ChannelErrorCallback implements Observable.Action {
    final VideoLiveChannelPageActivity activity;

    ChannelErrorCallback(VideoLiveChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        ListLoadState state = (ListLoadState) result;
        activity.listController.onRefreshComplete();
        activity.canLoadMore = state != ListLoadState.NOMORE && state != ListLoadState.DATA_EMPTY;
        if (activity.listController.getList().size() == 0) {
            activity.listState = state;
            activity.listController.removeError();
            activity.listController.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0,
                    new ChannelStatusClickListener(activity));
        } else {
            activity.loadMoreView.setStatus(state);
        }
    }
}
