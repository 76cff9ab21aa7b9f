package com.weltetia.app.mall.miaosha.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConcernRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyConcernFragment fragment;

    ConcernRefreshListener(MyConcernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestMyConcernList();
        // ConcernRefreshRunnable runs 10 seconds later, whether or not the request has returned.
        fragment.post(new ConcernRefreshRunnable(this), 10000);
    }
}
