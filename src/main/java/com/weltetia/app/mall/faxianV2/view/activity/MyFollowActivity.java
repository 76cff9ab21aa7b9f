/*
 * Shows the user's own followed-author list with pull-to-refresh and load-more. It uses a lazily
 * created FollowListRequest in mode 1 and one reused Observable with refresh, loadMore and error
 * subscribers. When needRefresh is set through setNeedRefresh, onStop posts
 * TYPE_FOLLOW_NEED_REFRESH on EventBus so FollowActivity reloads its feed.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.event.FaxianEvent;
import com.weltetia.app.mall.faxianV2.mvp.presenter.FollowListRequest;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.TitleView;

import de.greenrobot.event.EventBus;

/**
 * 我的关注
 *
 */
public class MyFollowActivity extends BaseActivity implements ILoadMore, IRefresh{
    /**
     * My-follow list. It shares FollowListRequest with FollowActivity but loads with mode 1.
     */
    BaseUIRecyleView listView;
    LoadMoreView loadMoreView;
    private FollowListRequest followRequest;
    private Observable observable;
    /**
     * It starts false and onStop does not reset it, so each later onStop posts the event again
     * while it stays true.
     */
    private boolean needRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // createContentView must run first, since refresh() skips the request while listView is
        // null.
        refresh();
        setPageId("DiscoverMyFollow");
    }

    private View createContentView() {
        // 列表控件
        loadMoreView = new LoadMoreView(this);
        loadMoreView.setNoMoreText("没有更多关注达人啦！");
        listView = new BaseUIRecyleView();
        listView.setIRefresh(this);
        listView.setILoadMore(this);
        listView.setLoadMoreView(loadMoreView);
        View view = listView.onCreateView(getLayoutInflater(), null);
        // 标题
        setupTitleView(listView.getTitleView());
        // 重试
        loadMoreView.setRetry(new MyFollowRetryListener(this));
        return view;
    }

    private void setupTitleView(TitleView titleView) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundResource(R.drawable.common_title_background);
        titleView.setLeftVisible(true);
        titleView.setTitle("我的关注");
        titleView.setLeftResource(R.drawable.common_navigator_back);
        titleView.setLeftOnClickListener(new MyFollowBackClickListener(this));
    }

    // 请求
    private FollowListRequest getFollowRequest() {
        if (followRequest == null) {
            followRequest = new FollowListRequest();
        }
        return followRequest;
    }

    /**
     * Built on first use and reused by every later load, so all requests share these three
     * subscribers; unlike FollowActivity there are no refresh_insert, showTip or noMore handlers.
     */
    private Observable createObservable() {
        if (observable != null) {
            return observable;
        }
        observable = new Observable().subscribe("refresh", new MyFollowRefreshSubscriber(this))
                .subscribe("loadMore", new MyFollowLoadMoreSubscriber(this))
                .subscribe("error", new MyFollowErrorSubscriber(this));
        return observable;
    }


    // ILoadMore与IRefresh的实现方法
    // 上拉加载更多
    @Override
    public void loadMore() {
        if (loadMoreView != null) {
            loadMoreView.setStatus(ListLoadState.LOADING);
        }
        // Mode 1 is passed here where FollowActivity passes 0; false marks a load-more rather than
        // a refresh.
        getFollowRequest().loadData(this, createObservable(),1, false);
    }

    // 下拉刷新
    @Override
    public void refresh() {
        // Unlike FollowActivity, refresh here neither calls setCanLoadMore(true) nor logs a click
        // event.
        if (listView != null) {

            getFollowRequest().loadData(this, createObservable(),1, true);
        }
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The event reaches any FollowActivity registered on EventBus, whose onEventMainThread
        // handler then calls refresh.
        if (needRefresh) {
            EventBus.getDefault().post(new FaxianEvent("TYPE_FOLLOW_NEED_REFRESH"));
        }
    }
}
