/*
 * Shows the list of items the user has liked, with this activity as the view of a
 * WorthbuyPresenter. onCreate wires the title, pull-to-refresh, a back-to-top button and
 * scroll-driven paging. It then gives the presenter its function id, page source and params before
 * calling refresh, so those are set for the first request. The presenter calls back through
 * showList, setFooterState, setFooterMessage and stopRefresh. onResume and onPause tell the
 * presenter whether the page is showing.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyMainItemDecorator;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ProductEntity;
import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyPresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyView;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyMainAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 值得买模块赞过的列表
 */
public class WorthbuyLikesActivity extends MvpBaseActivity implements WorthbuyView {

    /**
     * Used as the tag for debug logging in setFooterState.
     */
    private final String logTag = getClass().getSimpleName();
    // 标题栏
    private WorthbuyTitle titleBar;
    // 列表刷新
    PullToRefreshRecyclerView refreshView;
    // 列表
    RecyclerView recyclerView;

    /**
     * Visible only while the list is scrolled past its first few rows.
     */
    View snapToTopView;

    // adapter
    private WorthbuyMainAdapter adapter;

    // 各种状态view
    View footerView;

    // 请求参数
    private JSONObject params;
    
    // 显示赞过列表的Function ID
    private String zanListFunctionId = "jdDiscoveryUserZanList";

    Handler handler = new Handler();
    /**
     * Holds "-1" until a page ends with a product, and is set back to "-1" by each
     * pull-to-refresh.
     */
    String lastId = "-1";

    @Override
    protected BasePresenter createPresenter() {
        return new WorthbuyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WorthbuyPresenter) getPresenter()).attachUI(this);
        getIntent();
        params = new JSONObject();
        try {
            // The request params hold only this type entry and go to the presenter at the end of
            // onCreate.
            params.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setPageId("WorthBuy_MyLove");

        //获取view
        titleBar = (WorthbuyTitle) findViewById(R.id.title);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.content);
        recyclerView = refreshView.getRefreshableView();
        refreshView.setBackgroundColor(getResources().getColor(R.color.worthbuy_bg));
        snapToTopView = findViewById(R.id.snap_to_top);
        // All extra title options are off on this page.
        titleBar.init(this, true, false,false,false);
        titleBar.setTitleText(getResources().getString(R.string.worthbuy_like_page_name));
        // 滑到顶部
        snapToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
        // 下拉刷新
        refreshView.setOnRefreshListener(new PullToRefreshRecyclerView.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> tPullToRefreshBase) {
                // The paging id is reset before the request, so a pulled refresh starts over.
                // Paging calls elsewhere pass true instead of false.
                lastId = "-1";
                ((WorthbuyPresenter) getPresenter()).requestList(false);
            }
        });
        
        // 滚动刷新
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        	@Override
        	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The button appears once position 6 or later is the first visible row, and hides
                // again at position 5 or earlier.
                if (firstVisibleItemPosition > 5) {
                    snapToTopView.setVisibility(View.VISIBLE);
                } else {
                    snapToTopView.setVisibility(View.GONE);
                }
        	}
        	
        	@Override
        	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        		if (RecyclerView.SCROLL_STATE_IDLE == newState && adapter != null && footerView != null) {
                    if (adapter.getFooterView() != null) {
                        ((WorthbuyFooterView) footerView).setScrolling(false);
                    }
                    // On every idle stop with more than one item, a next-page request goes out,
                    // whether or not the user reached the end.
                    if (adapter.getItemCount() > 1) {
                        ((WorthbuyPresenter) getPresenter()).requestList(true);
                    }
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    // While a fling settles, the footer is told that scrolling is in progress.
                    if (footerView != null && adapter.getFooterView() != null) {
                        ((WorthbuyFooterView) footerView).setScrolling(true);
                    }
                }
        	}
        });
        // 底部加载view
        footerView = new WorthbuyFooterView(this);
        // 默认为正在读取状态
        ((WorthbuyFooterView) footerView).setFooterState(5);
        ((WorthbuyFooterView) footerView).setOnRetryListener(new WorthbuyFooterView.OnRetryListener() {
            @Override
            public void onRetry(int lastState) {
                // Only the error state retries, and every other footer state ignores the tap.
                switch (lastState) {
                    case WorthbuyFooterView.FOOTER_ERROR:
                        // 重试请求
                        ((WorthbuyPresenter) getPresenter()).requestList(true);
                        break;
                }
            }
        });
        // 设置没数据的提示
        ((WorthbuyFooterView) footerView).setNodataTip1Text(getResources().getString(R.string.worthbuy_footer_nodata_tip1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new WorthbuyMainItemDecorator());
        // 为adapter设置footerView
        adapter = new WorthbuyMainAdapter(this);
        // The footer is attached before the adapter is set on the list, so it is present from the
        // first layout.
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        // 设置获取列表接口Function Id
        ((WorthbuyPresenter) getPresenter()).setFunctionId(zanListFunctionId);
        // 设置页面来源
        ((WorthbuyPresenter) getPresenter()).setPageSource("page_like");
        // 设置请求参数
        ((WorthbuyPresenter) getPresenter()).setParams(
                params);
        // 刷新一次
        ((WorthbuyPresenter) getPresenter()).refresh(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((WorthbuyPresenter)getPresenter()).setIsShow(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((WorthbuyPresenter)getPresenter()).setIsShow(false);
    }

    @Override
    protected BaseNavigator createNavigator() {
        // This page uses no navigator.
        return null;
    }

    @Override
    protected int createLayout() {
        // Uses the same layout as the main list page.
        return R.layout.worthbuy_main_page;
    }

    @Override
    public final void stopRefresh() {
        // 停止刷新
        if (refreshView != null) {
            // Ends the pull-to-refresh indicator, whichever request the presenter finished.
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public final void showList(List<IWBEntity> list, int type) {
        // 设置上一item的id，用于加载更多使用
        if (list != null && list.size() > 0) {
            // Only the last item sets the paging id. A null or empty list, or a last item that is
            // not a ProductEntity, leaves lastId unchanged.
            IWBEntity lastItem = list.get(list.size() - 1);
            if (lastItem != null && lastItem instanceof ProductEntity) {
                lastId = ((ProductEntity) lastItem).id;
            }
        }

        if (adapter != null && recyclerView != null) {
            // Items go to the adapter together with the presenter's type value, unchanged.
            adapter.loadItems(list, type);
        }

    }

    /**
     * 设置页脚的状态
     *
     * @param state 状态
     */
    @Override
    public final void setFooterState(int state) {
    	Log.d(logTag, "-----setFooterState---------");
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
            // State 4 first loads an empty list with type 1 into the adapter, and only then
            // updates the footer.
            if (4 == state && adapter != null && recyclerView != null) {
                adapter.loadItems(new ArrayList<IWBEntity>(), 1);
            }
            ((WorthbuyFooterView) footerView).setFooterState(state);
        }
    }

    /**
     * 设置页脚提示文字
     *
     * @param message 提示文字
     */
    @Override
    public final void setFooterMessage(String message) {
        // The end-of-data text is shown only when the footer is a WorthbuyFooterView.
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
            ((WorthbuyFooterView) footerView).setEndDataText(message);
        }
    }

    /**
     * Share info is ignored on this page.
     */
    @Override
    public final void showShareInfo(ShareInfo shareInfo) {

    }

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {
		
	}

	@Override
	public boolean isRetain() {
		// Returns false for the base activity's retain query.
		return false;
	}
}
