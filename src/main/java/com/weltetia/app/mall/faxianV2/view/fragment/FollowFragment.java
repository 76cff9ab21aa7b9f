/*
 * Shows the discovery follow feed as a paged list that loads on its first visibility and reloads
 * on pull, on a follow-refresh bus event or after the logged-in user changes. Each load goes
 * through one lazily built request object and one lazily built set of named result handlers, both
 * kept until the fragment is destroyed. The first load depends on hasSentPv: refresh does nothing
 * while the list view is missing, so whichever comes second, first visibility or view creation,
 * actually starts it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.FaxianScrollHelper;
import com.weltetia.app.mall.faxianV2.mvp.presenter.FollowListRequest;
import com.weltetia.app.mall.faxianV2.model.event.FaxianEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

/**
 * 关注
 *
 */
public class FollowFragment extends BaseFragment implements BaseUIRecyleView.ScrollListener, IDragPullRefresh, ILoadMore, IRefresh {
    LoadMoreView loadMoreView;
    BaseUIRecyleView recyclerView;
    private Observable subscriptions;
    private FollowListRequest presenter;
    /**
     * Pin of the user the current list was loaded for; onResume compares it with the live login to
     * detect an account switch.
     */
    private String userPin;
    int pageFlag;
    /**
     * Set on the first visible moment and never cleared, so the first refresh and page view in
     * setUserVisibleHint happen once per fragment instance.
     */
    private boolean hasSentPv;

    /**
     * Runs for each new view; the isRegistered guard keeps a repeated view creation from
     * registering the bus subscriber twice, which EventBus rejects, while unregistering waits for
     * onDestroy.
     */
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userPin = LoginUserBase.getUserPin();
        // Page views are sent by this fragment itself, from setUserVisibleHint and onResume.
        setIsUseBasePV(false);
        loadMoreView = new LoadMoreView(getActivity());
        loadMoreView.setNoMoreText("到底啦！去别处逛逛吧！");
        recyclerView = new BaseUIRecyleView();
        recyclerView.setBackTopYPos(DPIUtil.dip2px(60));
        recyclerView.setIRefresh(this);
        recyclerView.setILoadMore(this);
        recyclerView.setOnScrollListener(this);
        recyclerView.setLoadMoreView(loadMoreView);
        View v = recyclerView.onCreateView(inflater,null);
        recyclerView.getTitleView().setVisibility(View.GONE);
        loadMoreView.setRetry(new FollowRetryListener(this));
        // Already shown before this view existed, so the load skipped then is done now.
        if (hasSentPv) {
            refresh();
        }
        return v;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private FollowListRequest getPresenter() {
        if (presenter == null) {
            presenter = new FollowListRequest();
        }
        return presenter;
    }


    /**
     * Built once and reused for every load: binds seven event names, from progress and refresh
     * through error, tip and end of list, to handlers tied to this fragment, and is passed with
     * each load request.
     */
    private Observable getSubscriptions() {
        return subscriptions != null ? subscriptions : (subscriptions = new Observable().subscribe("showJDProgressBar", new FollowProgressListener(this)).subscribe("refresh", new FollowListRefreshListener(this)).subscribe("refresh_insert", new FollowInsertRefreshListener(this)).subscribe("loadMore", new FollowLoadMoreListener(this)).subscribe("error", new FollowErrorListener(this)).subscribe("showTip", new FollowTipListener(this)).subscribe("noMore", new FollowNoMoreListener(this)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!hasSentPv) {
                refresh();
               // Set even when refresh returned early for lack of a view, so onCreateViews knows
               // it must still load.
               hasSentPv = true;
                JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), "DiscoverFollow", shop_id);
            }
        }
    }
    @Override
    public boolean getUserVisibleHint(){return super.getUserVisibleHint();}
    /**
     * Marks the footer as loading before requesting; the page argument stays 0 and only the false
     * flag tells this call apart from refresh.
     */
    @Override
    public void loadMore() {
        if (loadMoreView != null) {
            loadMoreView.setStatus(ListLoadState.LOADING);
        }
        getPresenter().loadData(thisActivity, getSubscriptions(), 0, false);
    }

    /**
     * Does nothing until the list view exists; otherwise it re-enables paging on the list, starts
     * a load with the true flag and logs a refresh click, whatever triggered the call.
     */
    @Override
    public void refresh() {
        if (recyclerView != null) {
            recyclerView.setCanLoadMore(true);
            getPresenter().loadData(thisActivity, getSubscriptions(), 0, true);
            JDMtaUtils.onClickWithPageId(thisActivity,"Discover_FollowRefresh",getClass().getName(),"DiscoverFollow");
        }
    }
    
    /**
     * EventBus delivers this on the main thread by its method name; only the follow-refresh type
     * reloads, other types are ignored.
     */
    public void onEventMainThread(FaxianEvent faxianEvent) {
        switch (faxianEvent.getType()) {
            case "TYPE_FOLLOW_NEED_REFRESH":
                refresh();
                break;
        }
    }

    /**
     * Nulling the handlers after clearing them makes getSubscriptions build a fresh set if a load
     * starts later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions = null;
        }
    }

    /**
     * Reloads when the logged-in pin differs from the one recorded at view creation, such as after
     * switching accounts, and sends a page view on every resume while visible, unlike the one-time
     * view in setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!userPin.equals(LoginUserBase.getUserPin())) {
            userPin = LoginUserBase.getUserPin();
        refresh();
        }
        if (getUserVisibleHint()) {
            JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), "DiscoverFollow",shop_id);
        }
    }

    @Override
    public void dragPullRefresh() {
        if (null != recyclerView) {
            recyclerView.gotoTop();
            recyclerView.setRefreshing();
        }
    }

    /**
     * Every scroll, in any direction, is forwarded to the shared scroll helper; dx and dy are not
     * used.
     */
    @Override
    public void onScroll(RecyclerView view, int dx, int dy) {
        FaxianScrollHelper.onListScroll();
    }

}
