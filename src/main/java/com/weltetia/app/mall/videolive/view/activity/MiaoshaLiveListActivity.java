/*
 * Shows the flash-sale live list on a BaseUIRecyleView with a load-more footer. onCreate builds
 * the view and calls refresh, which asks MiaoshaLiveListLoader for the first page, and loadMore
 * asks the same loader for the next page. Results come back on a lazily built Observable under the
 * "error", "refresh" and "loadMore" keys, handled by ListResultCallback, RefreshCallback and
 * LoadMoreCallback. listState, listView and loadMoreView are package-visible so those callbacks
 * can update them. onStop reports how far the list was scrolled, and onDestroy clears the event
 * bus and the ReminderManager instance.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.presenter.list.MiaoshaLiveListLoader;
import com.weltetia.app.mall.videolive.util.ReminderManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.TitleView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class MiaoshaLiveListActivity extends BaseActivity implements ILoadMore, IRefresh {

    /**
     * Footer shared with listView; loadMore sets it to LOADING and the callbacks set it to NOMORE.
     */
    LoadMoreView loadMoreView;
    private MiaoshaLiveListLoader listPresenter;
    /**
     * Last error state; refresh clears it, and onResume redraws the error view while it is
     * non-null.
     */
    ListLoadState listState;
    private Observable eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D)
            Log.d("MiaoshaLiveListActivity", "onCreate");
        JDMtaUtils.sendPagePv(this, "SHVPSSSListViewController", "", "SecLive_List", "");

        // 创建界面
        setContentView(initList());

        // 加载
        refresh();
    }

    /**
     * Created in initList; refresh does nothing while it is still null.
     */
    BaseUIRecyleView listView;

    private View initList() {
        loadMoreView = new LoadMoreView(this);
        listView = new BaseUIRecyleView();
        listView.setIRefresh(this);
        listView.setILoadMore(this);
        listView.setLoadMoreView(loadMoreView);
        View view = listView.onCreateView(getLayoutInflater(), null);
        setupTitle(listView.getTitleView());
        loadMoreView.setRetry(new LoadMoreClickListener(this));
        return view;
    }

    /**
     * Created on the first request and reused by both refresh and loadMore.
     */
    private MiaoshaLiveListLoader getListPresenter() {
        if (listPresenter == null) {
            listPresenter = new MiaoshaLiveListLoader();
        }
        return listPresenter;
    }

    private Observable obtainEventBus() {
        // Built once and reused, so the three subscriptions are registered once per bus.
        if (eventBus != null) return eventBus;

        eventBus = new Observable()
                .subscribe("error", new ListResultCallback(this))
                .subscribe("refresh", new RefreshCallback(this))
                .subscribe("loadMore", new LoadMoreCallback(this));
        return eventBus;
    }

    private void setupTitle(TitleView titleView) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundResource(R.drawable.common_title_background);
        titleView.setLeftVisible(true);
        titleView.setTitle(getResources().getString(R.string.video_list_title_miaosha));
        titleView.setLeftResource(R.drawable.common_navigator_back);
        titleView.setLeftOnClickListener(new LiveListBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on return to the page; if the last load left an error state, it
        // replaces the error view (type 1 for DATA_EMPTY, 0 otherwise) with a retry that
        // refreshes.
        listView.notifyDataSetChanged();

        if (listState != null) {
            listView.removeError();
            listView.showError(null, (listState == ListLoadState.DATA_EMPTY) ? 1 : 0, new RefreshClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus != null) {
            // The bus is cleared and nulled on destroy, and obtainEventBus would build a new one
            // if asked again.
            eventBus.clear();
            eventBus = null;
        }

        // Also tears down the shared ReminderManager instance when this list closes.
        ReminderManager.getInstance().destroy();
    }

    @Override
    public void loadMore() {
        if (Log.D)
            Log.d("MiaoshaLiveListActivity", "request more data.");
        // Footer shows LOADING before the request, and LoadMoreCallback later sets NOMORE for a
        // short or missing page.
        loadMoreView.setStatus(ListLoadState.LOADING);
        // false asks for the next page, while refresh passes true for the first page.
        getListPresenter().loadSeckillList(this, obtainEventBus(), false);
    }

    @Override
    public void refresh() {
        if (Log.D)
            Log.d("MiaoshaLiveListActivity", "refresh()");
        if (listView != null) {
            // Cleared first so that onResume no longer redraws an old error once a new load
            // starts.
            listState = null;
            getListPresenter().loadSeckillList(this, obtainEventBus(), true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Scroll depth is the last fully visible position plus one, for example 8 when rows 0 to 7
        // are fully visible; a layout manager that is not a LinearLayoutManager throws
        // ClassCastException, which the catch only prints.
        try {
            if (listView != null && listView.getRecyclerView() != null) {
                JDMtaUtils.onClickWithPageId(
                        getThisActivity(), "SecLiveVideo_ListScrollDepth", "SHVPSSSListViewController",
                        "" + (((LinearLayoutManager) listView.getRecyclerView().
                                getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1),
                        "SecLive_List");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
