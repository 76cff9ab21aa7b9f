/*
 * A web-page tab that keeps its WebView when the fragment is destroyed. It reports a page view
 * only when the tab is visible and its view exists, and a drag-pull refresh reloads the page.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 常驻H5页
 */
public class NoDestoryCommonMFragment extends CommonMFragment implements IDragPullRefresh {
    /**
     * Both flags are reset in onDestroyView, so a visibility hint that comes before the view is
     * recreated sends no page view.
     */
    private boolean mIsVisibleToUser;
    private boolean mIsViewCreated;

    @Override
    protected boolean needDestroyWebViewOnDestroy() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsViewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void realResume() {
        Bundle bundle = getArguments();
        String page_param = "_";
        if (bundle != null) {
            // Without arguments or the key, "_" is sent as the page parameter.
            page_param = bundle.getString("page_param", "_");
        }
        JDMtaUtils.sendPagePv(getContext(), "Discover_H5_Tab_Page", page_param, "Discover_H5", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
        mIsVisibleToUser = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        reShow();
    }


    private void reShow() {
        // Reached from both the visibility hint and onResume, so one appearance can report twice.
        if (mIsVisibleToUser && mIsViewCreated) {
            realResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the parent class
        // creates itself.
        isNavigationTab = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dragPullRefresh() {
        JDWebView jdWebView = getJdWebView();
        if (jdWebView != null) {
            jdWebView.reload();
        }
    }
}
