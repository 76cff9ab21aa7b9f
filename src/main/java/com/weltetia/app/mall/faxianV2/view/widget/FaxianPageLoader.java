/*
 * Loads the paged list for FaxianPullToRefreshRecyclerView and connects the base loader's page
 * events to that view. Parsing, request parameters and validation go to the view's
 * mHandleDataListener. The page hooks set the view's footer state (values 0 to 4) and end the pull
 * refresh when page 1 arrives. With no listener, toList returns null and appendPageData returns
 * false; with no footer, the footer hooks do nothing.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

class FaxianPageLoader extends RecyclerViewPageLoader
{
    /**
     * Shared with the view; the hooks read its mHandleDataListener and footerView on each call,
     * and either may be null.
     */
    final FaxianPullToRefreshRecyclerView pullRefreshView;

    FaxianPageLoader(FaxianPullToRefreshRecyclerView paramFaxianPullToRefreshRecyclerView,
                   BaseActivity paramBaseActivity, RecyclerView paramRecyclerView, String paramString, JSONObject paramJSONObject)
    {
        super(paramBaseActivity, paramRecyclerView, paramString, paramJSONObject);
        pullRefreshView = paramFaxianPullToRefreshRecyclerView;
    }

    @Override
    protected ArrayList<?> toList(HttpResponse httpResponse)
    {
        if (pullRefreshView.mHandleDataListener != null)
            return pullRefreshView.mHandleDataListener.toList(httpResponse);
        return null;
    }

    @Override
    protected void onOnePageLoading()
    {
        if (pullRefreshView.footerView == null)
            return;
        // Only pages after the first reset the footer to 0, and only when it is not already 0, so
        // reloading page 1 leaves the footer as it was.
        if ((getPageNo().intValue() != 1) && (pullRefreshView.footerView.getFooterState() != 0))
            pullRefreshView.footerView.setFooterState(0);
    }

    @Override
    protected void onOnePageEnd(boolean paramBoolean)
    {
        if (pullRefreshView.footerView == null)
            return;
        // When the flag is true, the footer goes to 2 if data is present and to 3 if not. When it
        // is false, the footer goes back to 0.
        if (paramBoolean)
        {
            if (hasData())
            {
                pullRefreshView.footerView.setFooterState(2);
                return;
            }
            pullRefreshView.footerView.setFooterState(3);
            return;
        }
        if (pullRefreshView.footerView.getFooterState() != 0)
            pullRefreshView.footerView.setFooterState(0);
    }

    @Override
    protected void onLoadFinished(boolean isError)
    {
        if (pullRefreshView.footerView == null)
            return;
        // On page 1 the pull refresh ends first. If data is present the method returns and the
        // footer is untouched. For example, page 1 with data leaves the footer as it was, while
        // page 3 with data sets it to 1.
        if (getPageNo().intValue() == 1)
        {
            pullRefreshView.onRefreshComplete();
            if (hasData())
                return;
        }
        // With data present the footer goes to state 1. With none, it shows state 4 after an
        // empty answer and state 3 after an error.
        if (hasData())
        {
            pullRefreshView.footerView.setFooterState(1);
            return;
        }
        if (!isError)
        {
            pullRefreshView.footerView.setFooterState(4);
        }
        else
            pullRefreshView.footerView.setFooterState(3);
    }

    @Override
    protected boolean appendPageData(ArrayList<?> pageData)
    {
        boolean isAppended = false;

        if (pullRefreshView.mHandleDataListener == null)
            return isAppended;

        // Ends the pull refresh for page 1 before the listener sees the data.
        if (getPageNo().intValue() == 1)
            pullRefreshView.onRefreshComplete();

        // Replaces the loader's request params with whatever prepareResponse returns for this
        // page, the current params and the page number.
        setParams(pullRefreshView.mHandleDataListener.prepareResponse(pageData, getParams(),
                this.pageNo));

        // The return value is the listener's validateData verdict for this page.
        isAppended = pullRefreshView.mHandleDataListener.validateData(pageData, getPageNo().intValue());

        return isAppended;
    }
}
