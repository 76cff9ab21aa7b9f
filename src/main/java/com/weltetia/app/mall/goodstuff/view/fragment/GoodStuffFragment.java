/*
 * Shows a paged list of recommended items that is built entirely in code: a refreshable recycler
 * view, a scroll-to-top button and a network-failure overlay stacked in one FrameLayout. The page
 * loader is shared by the recycler view, which drives paging, and the fragment, which triggers
 * reloads of page one. The presenter is attached to this fragment and reports each page through
 * onGoodStuffLoaded. When the fragment is hosted by its own activity, page one loads as soon as
 * the view is built. Otherwise it loads the first time the fragment becomes visible, and again on
 * resume whenever the login state has changed.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffPageLoader;
import com.weltetia.app.mall.goodstuff.presenter.adapter.AdapterForGoodStuff;
import com.weltetia.app.mall.goodstuff.presenter.impl.GoodStuffPresenter;
import com.weltetia.app.mall.goodstuff.presenter.navigator.GoodStuffNavigator;
import com.weltetia.app.mall.goodstuff.presenter.view.IGoodStuffView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.custom.CustomPageLoaderRecyclerView;
import com.weltetia.common.widget.custom.CustomTopButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class GoodStuffFragment extends MvpBaseFragment implements IGoodStuffView, IDragPullRefresh {
    private CustomPageLoaderRecyclerView recyclerView;
    private AdapterForGoodStuff adapter;
    private ArrayList<BaseItem> goodStuffItems;
    /**
     * Created in onCreateViews, so it is null if a visibility hint arrives before the view exists;
     * the null checks below cover that case.
     */
    GoodStuffPageLoader pageLoader;
    private CustomListFooterView footerView;
    private CustomNetFailLayout netFailLayout;
    /**
     * Read from the "isFromActivity" argument; when true, loading starts immediately and page
     * views are reported from onResume.
     */
    private boolean fromActivity;
    /**
     * Ensures the visibility-triggered first load runs only once.
     */
    private boolean autoLoaded;
    /**
     * Login state seen at view creation; onResume compares against it to detect a login or logout
     * that happened elsewhere.
     */
    private boolean loggedIn = false;

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Page views are reported through trackPageView in this class.
        setIsUseBasePV(false);
        if (getArguments() != null) {
            fromActivity = getArguments().getBoolean("isFromActivity", false);
        }
        // One footer instance is shared by the loader and, later, the adapter.
        footerView = new CustomListFooterView.Builder(getActivity()).create("", "没有更多好东西了", "");
        pageLoader = new GoodStuffPageLoader(footerView, getArguments());
        FrameLayout frameLayout = new FrameLayout(getActivity());
        CustomTopButton topButton = new CustomTopButton(getContext());
        // The top button is passed in so the list can control it; the button is added after the
        // list so it draws above it, and the fail overlay is added last so it covers both.
        recyclerView = new CustomPageLoaderRecyclerView((BaseActivity) getActivity(), pageLoader, DPIUtil.dip2px(3.5F), true, topButton);
        frameLayout.addView(recyclerView);
        frameLayout.addView(topButton);
        netFailLayout = new CustomNetFailLayout(getActivity());
        frameLayout.addView(netFailLayout);
        loggedIn = LoginUserBase.hasLogin();
        // Attach before any page request, so the first response can reach onGoodStuffLoaded.
        getPresenter().attachUI(this);
        if (fromActivity) {
            pageLoader.showPageOne();
        }
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromActivity) {
            trackPageView();
        }
        // Reload from the first page when the login state changed meanwhile
        if (LoginUserBase.hasLogin() != loggedIn) {
            loggedIn = LoginUserBase.hasLogin();
            if (pageLoader != null) {
                if (recyclerView != null && recyclerView.getRefreshableView() != null) {
                    // Jump to the top so the reloaded first page is what the user sees.
                    recyclerView.getRefreshableView().scrollToPosition(0);
                }
                pageLoader.showPageOne();
            }
        }
    }

    private void trackPageView() {
        JDMtaUtils.sendPagePv(getContext(), "com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity", "", "GoodStuff", "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // If pageLoader is still null, autoLoaded stays false, so a later visible hint can
            // still trigger the load.
            if (!autoLoaded && !fromActivity && pageLoader != null) {
                autoLoaded = true;
                if (recyclerView != null && recyclerView.getRefreshableView() != null) {
                    recyclerView.getRefreshableView().scrollToPosition(0);
                }
                pageLoader.showPageOne();
            }
            if (adapter != null) {
                adapter.onResume();
            }
            // Sent on every visibility change to visible, whatever fromActivity says.
            trackPageView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so key events are never consumed here.
        return false;
    }

    @Override
    public void dragPullRefresh() {
        if (recyclerView != null) {
            recyclerView.dragPullRefresh();
        }
    }

    @Override
    public void onGoodStuffLoaded(GoodStuffPageEvent response) {
        // Clear any failure overlay first, so a successful retry removes it.
        netFailLayout.closeFail();
        if (EventTypes.PageEventKeys.SUCCESS.equals(response.getMessage())) {
            // The adapter receives this list only at construction; later responses only call
            // notifyDataSetChanged, so new rows have to reach the list the adapter already holds.
            goodStuffItems = pageLoader.parseItems(response);
            if (adapter == null) {
                adapter = new AdapterForGoodStuff((BaseActivity) getActivity(), goodStuffItems, footerView, response.jumpItems);
                recyclerView.getRefreshableView().setAdapter(adapter);
                adapter.setCenterClickListener(new GoodStuffCenterClickListener(this));
                // This listener keeps the first successful response; later responses do not
                // replace it.
                adapter.setRightClickListener(new GoodStuffRightClickListener(this, response));
            } else {
                // The jump items are replaced only at the page value where a pending
                // pull-to-refresh is also completed below.
                if (2 == pageLoader.page) {
                    adapter.setSubjectList(response.jumpItems);
                }
                adapter.notifyDataSetChanged();
            }
            adapter.setTrackingParam(response.clk);
        } else {
            // Without an adapter nothing is on screen yet, so a full retry overlay is shown;
            // otherwise the list stays visible and only a toast appears.
            if (adapter == null) {
                netFailLayout.showFail(new GoodStuffRetryListener(this));
            } else {
                showToast("加载不给力，请稍后尝试");
            }
        }
        // Runs after both success and failure, so the refresh indicator also stops when a refresh
        // fails.
        if (2 == pageLoader.page && recyclerView.isRefreshing()) {
            recyclerView.onRefreshComplete();
        }
    }

    /**
     * Factory hook used by createNavigator; a subclass can override it to supply another
     * navigator.
     */
    protected GoodStuffNavigator newNavigator() {
        return new GoodStuffNavigator();
    }

    /**
     * Factory hook used by createPresenter, which attachUI later relies on.
     */
    @Nullable
    protected GoodStuffPresenter newPresenter() {
        return new GoodStuffPresenter();
    }
}
