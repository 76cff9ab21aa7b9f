package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.faxianV2.mvp.presenter.CategoryPresenter;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class FxCategoryFragment extends BaseFragment implements ILoadMore, IRefresh {
    private Observable subscriptions;
    private CategoryPresenter presenter;
    private int typeId;
    private String typeName;
    private boolean hasRefreshed;
    BaseUIRecyleView recyclerView;
    LoadMoreView loadMoreView;
    private boolean selectable;

    public int getTypeId(){
        return typeId;
    }
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        loadMoreView = new LoadMoreView(getActivity());
        recyclerView = new BaseUIRecyleView();
        recyclerView.setIRefresh(this);
        recyclerView.setILoadMore(this);
        recyclerView.setLoadMoreView(loadMoreView);
        View v =  recyclerView.onCreateView(inflater,null);
        recyclerView.getTitleView().setVisibility(View.GONE);
        loadMoreView.setRetry(new CategoryRetryListener(this));
        // Without arguments, typeId stays 0, typeName null and selectable false.
        Bundle b = getArguments();
        if (b != null) {
            typeId = b.getInt("typeId");
            typeName = b.getString("typeName");
            selectable = b.getBoolean("select");
        }
        // Sent after the arguments are read so the event carries the real typeId.
        JDMtaUtils.onClick(thisActivity,"Discover_InfoListArticleClass",getClass().getSimpleName(),String.valueOf(typeId));
        return v;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    
    private CategoryPresenter getPresenter() {
        if (presenter == null) {
            presenter = new CategoryPresenter();
        }
        return presenter;
    }
    
    private Observable getSubscriptions() {
        return subscriptions != null ? subscriptions : (subscriptions = new Observable().subscribe("refresh", new CategoryRefreshListener(this)).subscribe("loadMore", new CategoryLoadMoreListener(this)).subscribe("error", new CategoryErrorListener(this)).subscribe("showTip", new CategoryTipListener(this)));
    }
    
    @Override
    public void loadMore() {
        // Assumes onCreateViews has already created loadMoreView.
        loadMoreView.setStatus(ListLoadState.LOADING);
        // The next page comes from the presenter's page info, while refresh always asks for page
        // 1.
        getPresenter().loadData(thisActivity, getSubscriptions(), getPresenter().getPageInfo().getNextPage(), typeId, false,typeName);
    }

    @Override
    public void refresh() {
        if(recyclerView != null) {
            // The fifth argument is true only for an empty list, a visible fragment and a
            // non-selectable category.
            getPresenter().loadData(thisActivity, getSubscriptions(), 1, typeId, recyclerView.getItemCount() == 0 && getUserVisibleHint() && !selectable,typeName);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once, on first visibility; later visibility changes never reload here.
        if (isVisibleToUser && !hasRefreshed) {
            refresh();
            hasRefreshed = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions = null;
        }
    }
}
