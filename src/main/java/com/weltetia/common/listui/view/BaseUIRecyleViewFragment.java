package com.weltetia.common.listui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IPageLoad;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页 Fragment：BaseUIRecyleView 加上数据层按事件名回传的处理。
 * 数据层向 getObservable() 发送：
 * "refresh"（List&lt;AListItem&gt;，第一页，替换列表），"refresh_insert"（List，下拉刷新到的新内容，插到顶部，
 * 其后是“上次阅读到这里”），"loadMore"（List，追加），"noMore"（没有下一页），"error"（ListLoadState），
 * "showTip"（顶部提示文字），"loadCompleted"（functionId，一次请求结束）。
 */
public abstract class BaseUIRecyleViewFragment extends BaseFragment implements ILoadMore, IRefresh, IPageLoad, IDragPullRefresh {

    protected BaseUIRecyleView mBaseUIRecyleView;
    protected LoadMoreView mLoadMoreView;
    protected HeadTipView mHeadTipView;
    private Object presenter;
    private LastReadHereItem lastReadHereItem;

    protected abstract Object buildPresenter();

    protected Object getPresenter() {
        if (presenter == null) {
            presenter = buildPresenter();
        }
        return presenter;
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        mLoadMoreView = new LoadMoreView(getActivity());
        mBaseUIRecyleView = new BaseUIRecyleView();
        mBaseUIRecyleView.setBackTopYPos(DPIUtil.dip2px(60));
        mBaseUIRecyleView.setIRefresh(this);
        mBaseUIRecyleView.setILoadMore(this);
        mBaseUIRecyleView.setLoadMoreView(mLoadMoreView);
        View view = mBaseUIRecyleView.onCreateView(inflater, null);
        mBaseUIRecyleView.getTitleView().setVisibility(View.GONE);
        mLoadMoreView.setRetry(new ListRetryListener(this, true));
        mHeadTipView = new HeadTipView(mBaseUIRecyleView.getVsTop());
        return view;
    }

    /**
     * 每次调用得到一个新的 Observable，订阅了列表的各个事件
     */
    protected Observable getObservable() {
        Observable observable = new Observable();
        for (String event : new String[]{"refresh", "refresh_insert", "loadMore", "noMore", "error", "showTip", "loadCompleted"}) {
            observable.subscribe(event, new ListEventAction(this, event));
        }
        return observable;
    }

    protected void setLastReadHereItem(LastReadHereItem lastReadHereItem) {
        this.lastReadHereItem = lastReadHereItem;
    }

    //点击“上次阅读到这里”：回到顶部并刷新
    protected void clickLastReadHereItem() {
        dragPullRefresh();
    }

    @Override
    public void dragPullRefresh() {
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.gotoTop();
            mBaseUIRecyleView.setRefreshing();
        }
    }

    //一次请求结束（成功或失败）
    protected void loadCompleted(String functionId) {
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.onRefreshComplete();
        }
    }

    void onListEvent(String event, Object data) {
        if (mBaseUIRecyleView == null) {
            return;
        }
        if ("refresh".equals(event)) {
            List<AListItem> list = (List<AListItem>) data;
            mBaseUIRecyleView.onRefreshComplete();
            mBaseUIRecyleView.setCanLoadMore(true);
            mBaseUIRecyleView.setList(list);
            mBaseUIRecyleView.notifyDataSetChanged();
            if (list == null || list.isEmpty()) {
                showListState(ListLoadState.DATA_EMPTY);
            }
        } else if ("refresh_insert".equals(event)) {
            insertNewItems((List<AListItem>) data);
        } else if ("loadMore".equals(event)) {
            mBaseUIRecyleView.addList((List<AListItem>) data);
            mBaseUIRecyleView.notifyDataSetChanged();
            mLoadMoreView.setStatus(ListLoadState.INIT);
        } else if ("noMore".equals(event)) {
            mBaseUIRecyleView.setCanLoadMore(false);
            mBaseUIRecyleView.addFootView(mLoadMoreView);
            mLoadMoreView.setStatus(ListLoadState.NOMORE);
        } else if ("error".equals(event)) {
            mBaseUIRecyleView.onRefreshComplete();
            showListState((ListLoadState) data);
        } else if ("showTip".equals(event)) {
            if (mHeadTipView != null && data != null) {
                mHeadTipView.showHeadViewTip(data.toString());
            }
        } else if ("loadCompleted".equals(event)) {
            loadCompleted((String) data);
        }
    }

    //新内容插到顶部，原有内容前放“上次阅读到这里”（列表里只保留一个）
    private void insertNewItems(List<AListItem> items) {
        mBaseUIRecyleView.onRefreshComplete();
        if (items == null || items.isEmpty()) {
            return;
        }
        List<AListItem> list = mBaseUIRecyleView.getList();
        if (lastReadHereItem != null) {
            list.remove(lastReadHereItem);
        }
        List<AListItem> head = new ArrayList<AListItem>(items);
        if (lastReadHereItem != null && !list.isEmpty()) {
            head.add(lastReadHereItem);
        }
        mBaseUIRecyleView.getAdapter().addList(0, head);
        mBaseUIRecyleView.notifyDataSetChanged();
        mBaseUIRecyleView.gotoTop();
    }

    //空列表显示整页状态（点击重新加载第一页），否则在列表尾部显示
    private void showListState(ListLoadState state) {
        if (mBaseUIRecyleView.getItemCount() == 0) {
            mBaseUIRecyleView.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0, new ListRetryListener(this, false));
        } else {
            mBaseUIRecyleView.addFootView(mLoadMoreView);
            mLoadMoreView.setStatus(state);
        }
    }
}
