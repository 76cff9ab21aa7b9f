/*
 * Routes the match-list request results into the fragment's adapter and pull-to-refresh grid,
 * reading its package-visible fields directly. Cached and fresh lists both replace the adapter
 * data; success then switches the empty view to the no-data view, failure to the error view with a
 * toast.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.zucai.GameData;
import com.jd.lottery.lib.tools.utils.ToastUtil;

import java.util.List;

class MatchInfoRequestListener extends RequestManager.SimpleCachedRequestListener<List<GameData>> {
    final SjbCaiGuanjunFragment fragment;

    MatchInfoRequestListener(SjbCaiGuanjunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<GameData> result) {
        // Skipped once the fragment has no activity, so late responses don't touch a detached
        // screen.
        if (fragment.getActivity() != null) {
            if (result != null) {
                fragment.mAdapter.setData(result);
                fragment.mAdapter.notifyDataSetChanged();
            }

            // Replaces the loading view set in setupViews, so an empty list shows the no-data
            // view.
            fragment.mGrid.setEmptyView(fragment.getNoDataView());
        }
    }

    @Override
    public void onCached(List<GameData> result) {
        if (fragment.getActivity() != null && result != null) {
            fragment.mAdapter.setData(result);
            fragment.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(List<GameData> cache, Throwable error) {
        if (fragment.getActivity() != null) {
            fragment.mGrid.setEmptyView(fragment.getEmptyView());
            ToastUtil.shortToast(fragment.getActivity(), R.string.loading_error);
        }
    }

    @Override
    public void onFinish() {
        // Unlike the other callbacks it has no activity check; it ends the refresh indicator.
        fragment.mGrid.onRefreshComplete();
    }

}
