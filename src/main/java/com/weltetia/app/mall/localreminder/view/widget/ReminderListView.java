/*
 * Wraps a pull-to-load RecyclerView and an empty-text view, both full size in BaseUi's container,
 * around a ReminderItemAdapter whose rows are AdapterItems. A pull calls onRefresh, which asks the
 * registered LoadMoreCallback for more. The caller then sets or extends the list, calls
 * notifyDataSetChanged and ends the pull with onRefreshComplete.
 */
package com.weltetia.app.mall.localreminder.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.BaseUi;
import com.weltetia.app.mall.faxianV2.common.ui.LoadMoreCallback;
import com.weltetia.app.mall.faxianV2.common.ui.WrapRecyclerView;

import java.util.List;

/**
 * A day's list: rows of AdapterItem in a list pulled up from its end to load more, with an empty
 * tip over it.
 */
public class ReminderListView extends BaseUi implements PullToRefreshBase.OnRefreshListener<WrapRecyclerView> {

    private PullToLoadWrapRecycleView refreshView;
    private TextView emptyView;
    /**
     * Created with the view and kept for its whole life; setList only swaps the list reference,
     * which is held without a copy.
     */
    private final ReminderItemAdapter adapter = new ReminderItemAdapter();
    private LoadMoreCallback loadMoreListener;

    @Override
    protected void onInitContainer(Context context, FrameLayout container) {
        refreshView = new PullToLoadWrapRecycleView(context);
        refreshView.setOnRefreshListener(this);
        WrapRecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        container.addView(refreshView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        // Added after the list, so the empty text draws above it. Nothing in this class hides it;
        // showing and hiding it is left to callers.
        container.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onRefresh(PullToRefreshBase<WrapRecyclerView> view) {
        // With no callback set, a pull does nothing, and the pull is not ended here.
        if (loadMoreListener != null) {
            loadMoreListener.loadMore();
        }
    }

    public void setLoadMoreListener(LoadMoreCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public TextView getEmptyView() {
        return emptyView;
    }

    /**
     * Ends the pull indicator; call it after each load-more answer, whether it succeeded or
     * failed.
     */
    public void onRefreshComplete() {
        refreshView.onRefreshComplete();
    }

    public void setList(List<AdapterItem> list) {
        // Setting the list does not redraw it; notifyDataSetChanged must follow.
        adapter.list = list;
    }

    public List<AdapterItem> getList() {
        return adapter.list;
    }

    /** The list's own adapter wraps the rows' one and is the one that the list hears. */
    public void notifyDataSetChanged() {
        refreshView.getRefreshableView().getAdapter().notifyDataSetChanged();
    }
}
