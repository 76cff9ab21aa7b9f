/*
 * Adapts RecyclerViewPageLoader to FaxianPullToRefreshRecyclerView: parsing and storing go to the
 * view's mHandleDataListener, and the loader's phase callbacks drive the pull-to-refresh state and
 * the footer.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Pages a FaxianPullToRefreshRecyclerView: its HandleDataListener parses and keeps each page, and
 * the list's footer shows the paging state (0 loading, 1 more, 2 end, 3 failed, 4 empty).
 */
final class ArticlePageLoader extends RecyclerViewPageLoader {
    private final FaxianPullToRefreshRecyclerView refreshView;

    ArticlePageLoader(FaxianPullToRefreshRecyclerView refreshView, BaseActivity activity, RecyclerView recyclerView, String functionId, JSONObject params) {
        super(activity, recyclerView, functionId, params);
        this.refreshView = refreshView;
    }

    /**
     * The loader hears its answers as HttpGroup's responses (HttpGroup.OnAllListener).
     */
    @Override
    protected ArrayList<?> toList(HttpResponse httpResponse) {
        // Without a data listener every page parses to null. The cast requires answers to be
        // HttpGroup responses.
        return refreshView.mHandleDataListener == null ? null : refreshView.mHandleDataListener.parseResponse((HttpGroup.HttpResponse) httpResponse);
    }

    @Override
    protected void onOnePageLoading() {
        // Page one shows the pull-to-refresh spinner, so the footer's loading state is set only
        // for later pages.
        if (refreshView.footerView != null && getPageNo() != 1) {
            refreshView.footerView.setFooterState(0);
        }
    }

    @Override
    protected void onOnePageEnd(boolean isLastPage) {
        if (refreshView.footerView != null) {
            // Not the last page gives 0 (loading); the last page with rows gives 2 (end); the last
            // page with no rows gives 3 (failed).
            refreshView.footerView.setFooterState(!isLastPage ? 0 : hasData() ? 2 : 3);
        }
    }

    @Override
    protected void onLoadFinished(boolean isError) {
        // Page one ends the pull-to-refresh first; when rows are already there, the footer is left
        // untouched.
        if (getPageNo() == 1) {
            refreshView.onRefreshComplete();
            // A failed refresh leaves the rows already shown as they are.
            if (hasData()) {
                return;
            }
        }
        if (refreshView.footerView != null) {
            // For example, page 3 failing with rows shown gives 1 (more), so the footer can load
            // again; an empty list gives 3 after an error, else 4.
            refreshView.footerView.setFooterState(hasData() ? 1 : isError ? 3 : 4);
        }
    }

    @Override
    protected boolean appendPageData(ArrayList<?> result) {
        if (getPageNo() == 1) {
            refreshView.onRefreshComplete();
        }
        // The page number is passed as handleData's errCode; the result is false when no listener
        // is set.
        return refreshView.mHandleDataListener != null && refreshView.mHandleDataListener.handleData(result, getPageNo());
    }
}
