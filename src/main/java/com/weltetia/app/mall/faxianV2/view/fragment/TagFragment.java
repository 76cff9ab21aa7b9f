/*
 * Shows a tag feed on a BaseUIRecyleView, with a lazily created DiscoverTagPresenter and a cached
 * Observable. The Observable routes presenter results (refresh, refresh_insert, loadMore, error,
 * showTip) to helper observers. The first page loads when the fragment becomes visible, and again
 * on later shows while the list is empty. Load-more and refresh go through the same presenter,
 * with params parsed once from the arguments. onDestroy drops the observable and presenter, so
 * later calls build fresh ones.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.faxianV2.mvp.presenter.DiscoverTagPresenter;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.view.HeadTipView;
import com.weltetia.common.utils.JsonParser;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import org.json.JSONObject;

public class TagFragment extends BaseFragment implements BaseUIRecyleView.OnScrollListener, IDragPullRefresh, ILoadMore, IRefresh {
    private Observable mObservable;

    private DiscoverTagPresenter presenter;

    BaseUIRecyleView mBaseUIRecyleView;

    LoadMoreView mLoadMoreView;

    private JSONObject params;
    private String typeName;
    /**
     * Set after the first visible-triggered load attempt.
     */
    private boolean isInit;


    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        setIsUseBasePV(false);
        mLoadMoreView = new LoadMoreView(getActivity());
        mBaseUIRecyleView = new BaseUIRecyleView();
        mBaseUIRecyleView.setBackTopYPos(DPIUtil.dip2px(60));
        mBaseUIRecyleView.setIRefresh(this);
        mBaseUIRecyleView.setILoadMore(this);
        mBaseUIRecyleView.setLoadMoreView(mLoadMoreView);
        View view = mBaseUIRecyleView.onCreateView(inflater, null);
        mBaseUIRecyleView.getTitleView().setVisibility(View.GONE);
        mLoadMoreView.setRetry(new TagRetryListener(this));

        // Sets the total page count to the largest int, so the presenter's page info is never
        // capped by a page total.
        obtainPresenter().getPageInfo().setTotalPage(Integer.MAX_VALUE);
        // The tip is shown in the list's top stub; refresh and any scroll hide it.
        mHeadTipView = new HeadTipView(mBaseUIRecyleView.getVsTop());
        return view;
    }

    /**
     * Params stay null while there are no arguments, and each call then tries again. An empty
     * typeName is normalised to "".
     */
    private JSONObject getParams() {
        if (params == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                params = JsonParser.parseParamsJsonFromString(arguments.getString("params"));
                typeName = arguments.getString("typeName");
            }
        }

        if (
                TextUtils.isEmpty(typeName))
            typeName = "";

        return params;

    }

    /**
     * Key events are never consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Paging state lives in the presenter, so one made again after onDestroy starts its page info
     * afresh.
     */
    final DiscoverTagPresenter obtainPresenter() {
        if (presenter == null) {
            presenter = new DiscoverTagPresenter();
        }
        return presenter;
    }

    /**
     * Built once and cached until onDestroy clears it, so the observers are subscribed only once.
     */
    final Observable getObservable() {
        if (mObservable != null) {
            return mObservable;
        }
        mObservable = new Observable().subscribe("refresh", new TagRefreshObserver(this))
                .subscribe("refresh_insert", new TagRefreshInsertObserver(this))
                .subscribe("loadMore", new TagLoadMoreObserver(this))
                .subscribe("error", new TagErrorObserver(this))
                .subscribe("showTip", new ShowTipObserver(this));
        return mObservable;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // If the hint arrives before the view exists, pageLoad does nothing but isInit is
            // still set. The list is then empty, so the next show loads. The same holds after a
            // load that returned no items.
            if (!isInit || (mBaseUIRecyleView != null && mBaseUIRecyleView.getItemCount() == 0)) {
                pageLoad();
                isInit = true;
            }
        }
    }

    @Override
    public void loadMore() {
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(ListLoadState.LOADING);
        }
        // The next page number is read before the request, so the BI label matches it, for example
        // "4_".
        int nextPage = obtainPresenter().getPageInfo().getNextPage();
        obtainPresenter().loadPage(thisActivity, getObservable(), getParams(), nextPage, false, typeName);

        // 上报曝光
        JDMtaUtils.sendExposureDataOverLoad(getContext(), "Discover_BIInfo", String.format("%d_%s", nextPage, ""),
                SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"),
                "DiscoverMain", getClass().getSimpleName());
    }

    /**
     * Hides the tip, then asks for the next page with the refresh flag true; nothing happens
     * before the view exists.
     */
    @Override
    public void refresh() {
        if (mBaseUIRecyleView != null) {
            if (mHeadTipView != null) {
                mHeadTipView.hideHeadViewTip();
            }
            obtainPresenter().loadPage(thisActivity, getObservable(), getParams(), obtainPresenter().getPageInfo().getNextPage(), true, typeName);
            JDMtaUtils.onClickWithPageId(getContext(), "Discover_DiscoverRefresh", getClass().getSimpleName(), typeName, "DiscoverMain");
        }
    }

    public void pageLoad() {
        if (mBaseUIRecyleView != null) {
            // The first page always uses page 1 with refresh false.
            obtainPresenter().loadPage(thisActivity, getObservable(), getParams(), 1, false, typeName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObservable != null) {
            mObservable.clear();
            mObservable = null;
        }
        presenter = null;

    }

    HeadTipView mHeadTipView;

    /**
     * Scrolls to the top first so the pull-refresh indicator is visible when refreshing starts.
     */
    @Override
    public void dragPullRefresh() {
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.gotoTop();
            mBaseUIRecyleView.setRefreshing();
        }
    }

    @Override
    public void onScroll(RecyclerView view, int dx, int dy) {
        if (mHeadTipView != null) {
            mHeadTipView.hideHeadViewTip();
        }
    }


}
