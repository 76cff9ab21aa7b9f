/*
 * Shows the discovery follow feed as a pull-to-refresh list with load-more paging. Refresh and
 * load-more both go through one lazily created FollowListRequest in mode 0. Both pass a single
 * Observable whose named subscribers handle the outcomes. The feed reloads on create, on an
 * EventBus TYPE_FOLLOW_NEED_REFRESH event, and on resume when the logged-in user pin has changed.
 * onDestroy unregisters from EventBus and clears the observable.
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
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

public class FollowActivity extends BaseActivity implements ILoadMore, IRefresh{
    BaseUIRecyleView listView;
    LoadMoreView loadMoreView;
    private FollowListRequest followRequest;
    private Observable observable;
    //判断用户是否更换
    private String userPin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        userPin = LoginUserBase.getUserPin();
        // The content view must be set before refresh(), which does nothing while listView is
        // still null.
        setContentView(createContentView());
        refresh();
        setPageId("DiscoverFollow");
    }

    private View createContentView() {
        // 列表控件
        loadMoreView = new LoadMoreView(this);
        listView = new BaseUIRecyleView();
        listView.setIRefresh(this);
        listView.setILoadMore(this);
        listView.setLoadMoreView(loadMoreView);
        View view = listView.onCreateView(getLayoutInflater(), null);
        // 标题
        setupTitleView(listView.getTitleView());
        // 重试
        loadMoreView.setRetry(new FollowRetryListener(this));
        return view;
    }

    private void setupTitleView(TitleView titleView) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundResource(R.drawable.common_title_background);
        titleView.setLeftVisible(true);
        titleView.setTitle("关注");
        titleView.setLeftResource(R.drawable.common_navigator_back);
        titleView.setLeftOnClickListener(new FollowBackClickListener(this));
    }

    // 请求
    private FollowListRequest getFollowRequest() {
        if (followRequest == null) {
            followRequest = new FollowListRequest();
        }
        return followRequest;
    }

    /**
     * Built once and reused, so every request shares the same subscribers; onDestroy clears it and
     * nulls the field, after which a later call would build a new one.
     */
    private Observable createObservable() {
        if (observable != null) {
            return observable;
        }
        observable = new Observable().subscribe("refresh", new FollowRefreshSubscriber(this))
                .subscribe("refresh_insert", new FollowRefreshInsertSubscriber(this))
                .subscribe("loadMore", new FollowLoadMoreSubscriber(this))
                .subscribe("error", new FollowErrorSubscriber(this))
                .subscribe("showTip", new FollowShowTipSubscriber(this))
                .subscribe("noMore", new FollowNoMoreSubscriber(this));
        return observable;
    }


    // ILoadMore与IRefresh的实现方法
    // 上拉加载更多
    @Override
    public void loadMore() {
        if (loadMoreView != null) {
            loadMoreView.setStatus(ListLoadState.LOADING);
        }
        // The last argument is false for load-more and true for refresh; 0 is the mode this screen
        // passes, while the my-follow screen passes 1.
        getFollowRequest().loadData(this, createObservable(),0, false);
    }

    // 下拉刷新
    @Override
    public void refresh() {
        if (listView != null) {

            // Paging is switched back on before each reload so the list can page again after it.
            listView.setCanLoadMore(true);
            getFollowRequest().loadData(this, createObservable(),0, true);
            JDMtaUtils.onClickWithPageId(this, "Discover_FollowRefresh", getClass().getName(), "DiscoverFollow");
        }
    }
    /**
     * EventBus calls this on the main thread. Only TYPE_FOLLOW_NEED_REFRESH triggers a refresh and
     * other types are ignored. MyFollowActivity posts that type from onStop when its needRefresh
     * flag is set.
     */
    public void onEventMainThread(FaxianEvent event) {
        switch (event.getType()) {
            case "TYPE_FOLLOW_NEED_REFRESH":
                refresh();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (observable != null) {
            observable.clear();
            observable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The new pin is stored before refreshing, so the next resume does not reload again unless
        // the user changes once more.
        if (!userPin.equals(LoginUserBase.getUserPin())){
            userPin = LoginUserBase.getUserPin();
            refresh();
        }
    }


}
