/*
 * Turns a category ranking response into the fragment's list. onSuccess parses the JSON into
 * RankInfo and onError passes null, and both go through post so that bind runs on the UI thread.
 * bind always ends the loading state first, then shows either the error view or a new adapter
 * stored on the fragment, and finally calls moveToPosition.
 */
package com.weltetia.common.ranking.fragment;

import android.text.TextUtils;
import android.view.View;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankListRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 分类榜单数据：code为"0"时显示列表（有更新提示时作为头部，尾部为上拉进入下一分类或榜单说明）并定位到入口带来的商品，否则显示出错页
 */
class RankDataCallback implements RankApi.RankCallback {
    final RankListFragment fragment;

    RankDataCallback(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        final RankInfo info = JDJSON.parseObject(json.toString(), RankInfo.class);
        post(info);
    }

    @Override
    public void onError() {
        post(null);
    }

    private void post(final RankInfo info) {
        // With no activity the fragment is detached, so the result is dropped. bind checks isAdded
        // again because the fragment can be removed between posting and running.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bind(info);
            }
        });
    }

    final void bind(RankInfo info) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.onRefreshComplete();
        fragment.isRefreshing = false;
        // A null info covers onError. Any code other than "0", or a missing list, is also treated
        // as a failure.
        if (info == null || !"0".equals(info.code) || info.rankInfo == null) {
            RankListFragment.showErrorView(fragment, true);
            return;
        }
        RankListFragment.showErrorView(fragment, false);
        fragment.rankInfo = info;
        RankListRecyclerAdapter adapter = new RankListRecyclerAdapter(fragment.getContext(), info.rankInfo, fragment.rankId,
                !TextUtils.isEmpty(info.updatePrompt), true);
        adapter.setHeadText(info.updatePrompt);
        // A non-empty nextPageToken means there is a following category, so the footer invites a
        // pull-up into it; otherwise the footer shows the bottom prompt.
        if (!TextUtils.isEmpty(fragment.nextPageToken)) {
            adapter.setFooterText("上拉进入" + fragment.nextPageToken, false);
        } else {
            adapter.setFooterText(info.bottomUpdatePrompt, true);
        }
        fragment.adapter = adapter;
        fragment.recyclerView.getRefreshableView().setAdapter(adapter);
        RankListFragment.moveToPosition(fragment);
    }
}
