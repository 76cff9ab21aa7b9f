/*
 * Turns game-list responses into updates on the fragment. Each success or cached result goes to
 * the fragment's dealResponseData to rebuild the list. Failures are counted against the number of
 * requests the caller said it would send. The error toast and empty view appear only once that
 * count is reached. The caller passes one instance to every request of a refresh, so the counter
 * is shared across them, and each finish stops the pull-to-refresh animation.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;

import java.util.List;

class MatchInfoRequestListener extends RequestManager.SimpleCachedRequestListener<List> {
    /**
     * Number of responses this listener expects; with 2, a single failure shows nothing.
     */
    private int mRequestCount;
    private int mFailedCount;

    final ShengPingFuFragment fragment;

    public MatchInfoRequestListener(ShengPingFuFragment fragment, int requestCount) {
        this.fragment = fragment;

        mRequestCount = requestCount;
        mFailedCount = 0;
    }

    @Override
    public void onSuccess(List result) {
        if (fragment.getActivity() != null) {
            fragment.dealResponseData(result);
            // Once data has arrived, the no-data view replaces the loading view for the case where
            // the list turns out empty.
            fragment.mExpandableListView.getPullToRefreshExpandableListView().setEmptyView(
                    fragment.getNoDataView());
        }
    }

    @Override
    public void onCached(List result) {
        fragment.dealResponseData(result);
    }

    @Override
    public void onFailure(List resultIfUsingCache, Throwable whatHappened) {
        // Example: mixed play passes 2, so the first failure leaves 1 < 2 and the second makes 2
        // >= 2 and shows the toast.
        mFailedCount++;

        L.v("failed count = " + mFailedCount + ", request count = " + mRequestCount);

        // Only report the error once every request has failed
        if (mFailedCount >= mRequestCount) {
            L.e("Toast the error. failed count = " + mFailedCount + ", request count = " + mRequestCount);

            ToastUtil.shortToast(fragment.getActivity(), R.string.loading_error);
            fragment.mExpandableListView.getPullToRefreshExpandableListView().setEmptyView(
                    fragment.getEmptyView());
        }
    }

    @Override
    public void onFinish() {
        fragment.mExpandableListView.getPullToRefreshExpandableListView().onRefreshComplete();
    }
}
