/*
 * Forwards a tap on the footer to adapter.callback.onCallback. The callback is read at tap time,
 * and a null callback makes the tap do nothing.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 导购榜尾部“下一个导购榜”被点击：交给页面的回调
 */
class orderStatusLoaded implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;

    orderStatusLoaded(RankListRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onCallback();
        }
    }
}
