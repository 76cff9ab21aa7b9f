/*
 * Shows one article category as a paged list whose id comes from the fragment arguments. Loading
 * starts once per list view, at the first moment the page is both visible and has a view, whether
 * that is view creation or a later visibility change. Refresh asks for page 1 and load-more for
 * the request object's next page; both report through one lazily built set of named handlers that
 * onDestroy clears.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.faxianV2.presenter.FaxianFloorRequester;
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
    private FaxianFloorRequester presenter;
    private int typeId;
    private String typeName;
    /**
     * True once the current list view has had its first load; reset for each new view.
     */
    private boolean hasRefreshed;
    BaseUIRecyleView listView;
    LoadMoreView loadMoreView;
    /**
     * Read from the argument key "select"; when true, refresh always passes false as its last
     * flag.
     */
    private boolean selectable;

    public int getTypeId(){
        return typeId;
    }

    /** The page of the articles of type typeId. */
    public static FxCategoryFragment newInstance(int typeId) {
        // Only typeId is stored; typeName and select, read in onCreateViews, stay null and false
        // unless the caller adds them to the arguments.
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        FxCategoryFragment fragment = new FxCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        loadMoreView = new LoadMoreView(getActivity());
        listView = new BaseUIRecyleView();
        // The pager hands back this fragment with a new view: its new list loads again.
        hasRefreshed = false;
        listView.setIRefresh(this);
        listView.setILoadMore(this);
        listView.setLoadMoreView(loadMoreView);
        View v =  listView.onCreateView(inflater,null);
        listView.getTitleView().setVisibility(View.GONE);
        loadMoreView.setRetry(new CategoryLoadMoreListener(this));
        // Arguments are read before the click log and first refresh below, so both see the real
        // typeId.
        Bundle b = getArguments();
        if (b != null) {
            typeId = b.getInt("typeId");
            typeName = b.getString("typeName");
            selectable = b.getBoolean("select");
        }
        JDMtaUtils.onClick(thisActivity,"Discover_InfoListArticleClass",getClass().getSimpleName(),String.valueOf(typeId));
        // The pager marks its current page visible before the page's view exists.
        if (getUserVisibleHint() && !hasRefreshed) {
            refresh();
            hasRefreshed = true;
        }
        return v;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    
    private FaxianFloorRequester getPresenter() {
        if (presenter == null) {
            presenter = new FaxianFloorRequester();
        }
        return presenter;
    }
    
    /**
     * Binds handlers tied to this fragment to the refresh, loadMore, error and showTip events;
     * built once and shared by both load paths.
     */
    private Observable getSubscriptions() {
        return subscriptions != null ? subscriptions : (subscriptions = new Observable().subscribe("refresh", new CategoryResetListAction(this)).subscribe("loadMore", new CategoryAppendListAction(this)).subscribe("error", new CategoryErrorAction(this)).subscribe("showTip", new CategoryToastAction(this)));
    }
    
    /**
     * Sets the footer to loading, then requests getNextPage from the request object's own page
     * info, so paging state is kept there, not in this fragment.
     */
    @Override
    public void loadMore() {
        loadMoreView.setStatus(ListLoadState.LOADING);
        getPresenter().requestArticleList(thisActivity, getSubscriptions(), getPresenter().getPageInfo().getNextPage(), typeId, false);
    }

    /**
     * Always requests page 1. The last flag is true only for an empty, visible, non-selectable
     * list: the first load of the shown page passes true, while refreshing a list that already has
     * items passes false.
     */
    @Override
    public void refresh() {
        if(listView != null) {
            getPresenter().requestArticleList(thisActivity, getSubscriptions(), 1, typeId, listView.getItemCount() == 0 && getUserVisibleHint() && !selectable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once per list view, on its first visibility once it exists; later visibility
        // changes never reload here.
        if (isVisibleToUser && !hasRefreshed && listView != null) {
            refresh();
            hasRefreshed = true;
        }
    }

    /**
     * Clearing and nulling the handlers means a later load builds a new set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions = null;
        }
    }
}
