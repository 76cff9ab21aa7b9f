/*
 * Shows one tab of a live list: a list view with a load-more footer and a hidden title. Pages load
 * through FaxianLiveListLoader, using the tab id, order and anchor read from the fragment
 * arguments. Results come back through one lazily built Observable, whose "error", "refresh" and
 * "loadMore" actions work directly on listView, loadMoreView and lastError. The first load waits
 * until the fragment is both visible and resumed, which can happen first in either
 * setUserVisibleHint or onResume. hasLoaded limits that first load to one, while lastError makes
 * later visits show the error again.
 */
package com.weltetia.app.mall.videolive.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.videolive.presenter.list.FaxianLiveListLoader;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.corelib.utils.Log;

/**
 * 发现列表
 */
public class FaxianLiveFragment extends BaseFragment implements ILoadMore, IRefresh {

    /**
     * Package-private so the result actions and click listeners in this package can drive the list
     * and footer directly.
     */
    BaseUIRecyleView listView;

    LoadMoreView loadMoreView;

    private Observable observable;

    /**
     * 是否已加载过
     */
    private boolean hasLoaded;

    private FaxianLiveListLoader presenter;

    /**
     * Set by the error action only when the list was empty, and cleared at the start of every
     * refresh that reaches the loader.
     */
    ListLoadState lastError;

    private String tabId;

    private String tabOrder;

    private String innerAnchor;

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        loadMoreView = new LoadMoreView(thisActivity);
        listView = new BaseUIRecyleView();
        listView.setIRefresh(this);
        listView.setILoadMore(this);
        listView.setLoadMoreView(loadMoreView);
        View view = listView.onCreateView(inflater, null);
        listView.getTitleView().setVisibility(View.GONE);
        loadMoreView.setRetry(new LoadMoreClickListener(this));
        // Without arguments the three tab fields stay null and are passed to the loader as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getString("tabId");
            tabOrder = bundle.getString("tabOrder");
            innerAnchor = bundle.getString("innerAnchor");
        }
        return view;
    }

    private FaxianLiveListLoader getPresenter() {
        if (presenter == null) {
            presenter = new FaxianLiveListLoader();
        }
        return presenter;
    }

    /**
     * Built once and reused for every request, so all responses reach the same three actions;
     * onDestroy clears it and drops the reference.
     */
    private Observable getObservable() {
        if (observable != null) {
            return observable;
        }
        observable = new Observable().subscribe("error", new ErrorResultAction(this))
                .subscribe("refresh", new RefreshResultAction(this))
                .subscribe("loadMore", new LoadMoreResultAction(this));
        return observable;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible call starts the initial load, and hasLoaded stops later visits from
        // loading again. A stored error, which is kept only when the list was empty, forces a new
        // refresh on each visit. The pager shows the first tab before the fragment is attached: that
        // one loads from onResume.
        if (isVisibleToUser && isResumed()) {
            listView.notifyDataSetChanged();
            listView.getRecyclerView().postInvalidate();
            if (!hasLoaded) {
                refresh();
                hasLoaded = true;
            }
            if (lastError != null) {
                refresh();
            }
            // refresh() has just cleared lastError, so this shows an error only if the error
            // action set it again before refresh returned.
            if (lastError != null) {
                showListError(lastError);
            }
        }
    }

    @Override
    public void loadMore() {
        if (Log.D) {
            Log.d("HHH", "request more data.");
        }
        // The footer shows loading before the request. This call differs from refresh() only in
        // passing false instead of true.
        loadMoreView.setStatus(ListLoadState.LOADING);
        getPresenter().loadTabbedList(thisActivity, getObservable(), false, tabId, tabOrder, innerAnchor);
    }

    @Override
    public void refresh() {
        if (Log.D) {
            Log.d("FaxianLiveListActivity", "refresh()");
        }
        // Before onCreateViews, listView is null: nothing is requested and any stored error is
        // kept.
        if (listView != null) {
            lastError = null;
            getPresenter().loadTabbedList(thisActivity, getObservable(), true, tabId, tabOrder, innerAnchor);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page that is already visible when it resumes; in that case setUserVisibleHint
        // ran before isResumed was true.
        if (getUserVisibleHint() && !hasLoaded) {
            refresh();
            hasLoaded = true;
        }
        listView.notifyDataSetChanged();
        listView.getRecyclerView().postInvalidate();
        if (lastError != null) {
            showListError(lastError);
        }
    }

    final void showListError(ListLoadState error) {
        listView.removeError();
        // DATA_EMPTY passes 1 to showError and every other state passes 0. Any earlier error view
        // is removed first, and the retry button calls refresh().
        listView.showError(null, error == ListLoadState.DATA_EMPTY ? 1 : 0, new RetryClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the observable drops the actions, each of which holds this fragment.
        if (observable != null) {
            observable.clear();
            observable = null;
        }
    }
}
