/*
 * Starts the product list screen for a tapped hot-search row, putting the row's searchKey into the
 * bundle under keyWord. The adapter supplies only the context.
 */
package com.weltetia.common.ranking.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.ranking.bean.RankInfo;

/**
 * 热搜榜的热搜词行被点击：以该词打开搜索结果
 */
class RightClickListener implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;
    final RankInfo.RankInfoEntity.HotSearchEntity hotSearch;
    final int position;

    RightClickListener(RankListRecyclerAdapter adapter, RankInfo.RankInfoEntity.HotSearchEntity hotSearch, int position) {
        this.adapter = adapter;
        this.hotSearch = hotSearch;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty or null searchKey opens nothing. hotSearch itself must be non-null because it
        // is read without a check.
        if (TextUtils.isEmpty(hotSearch.searchKey)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", hotSearch.searchKey);
        DeepLinkProductListHelper.startProductListActivity(adapter.context, bundle);
    }
}
