package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

/**
 * A failed load of the tag's products: a whole-page state while the list is empty (retry reloads),
 * else the footer's.
 */
class ErrorListener implements Observable.Action, View.OnClickListener {
    final SingleProductTagActivity activity;

    ErrorListener(SingleProductTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object state) {
        activity.listView.onRefreshComplete();
        if (activity.listView.getItemCount() == 0) {
            activity.listView.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0, this);
        } else {
            activity.listView.addFootView(activity.loadMoreView);
            activity.loadMoreView.setStatus((ListLoadState) state);
        }
    }

    @Override
    public void onClick(View v) {
        activity.listView.removeError();
        activity.refresh();
    }
}
