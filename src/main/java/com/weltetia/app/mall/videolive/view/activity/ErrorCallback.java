/*
 * Observable action that turns a list load state into the list activity's error view, replacing
 * any earlier one, with a retry handled by RetryClickListener.
 */
package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

class ErrorCallback implements Observable.Action {
    final FaxianLiveListActivity activity;

    ErrorCallback(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    public void call(Object data1) {
        showState((ListLoadState) data1);
    }

    public void showState(ListLoadState listState) {
        // Skipped once the activity is finishing, so no view work runs on a closing page.
        if (!activity.isFinishing()) {
            activity.baseUI.removeError();
            // DATA_EMPTY selects error type 1, and any other state selects type 0.
            activity.baseUI.showError(null, (listState == ListLoadState.DATA_EMPTY) ? 1 : 0, new RetryClickListener(this));
        }
    }
}
