/*
 * Shows one tab's list of liked authors as a pull-to-refresh list with a footer and a back-to-top
 * button. setArguments supplies channelTag before onCreate copies it into the presenter's request,
 * along with page index 1, offset "0" and bid 1. onCreateViews builds the list and then attaches
 * the presenter. onResume sends the first request only once, guarded by the loaded flag. The
 * presenter's results come back through showPageList, setFooterState and onRefreshComplete, and
 * the scroll listener calls checkWhetherTheTopBtnShow to show or hide the top button.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyMainItemDecorator;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyLikeAuthorPresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeAuthorView;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyMainAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞作者列表fragment
 */
public class WorthbuyLikeAuthorFragment extends MvpBaseFragment implements WorthbuyLikeAuthorView {

    private final String TAG = getClass().getSimpleName();

    private String functionId = "discoveryFollowList";


    // root view
    private FrameLayout contentView;

    // 返回顶部按钮
    private SimpleDraweeView snapToTopView;

    PullToRefreshRecyclerView refreshView;
    RecyclerView recyclerView;

    private WorthbuyMainAdapter adapter;

    // footer view
    WorthbuyFooterView footerView;

    Handler mHandler = new Handler();

    /**
     * Stays true for the rest of this fragment's life, so later resumes do not request again.
     */
    private boolean loaded = false;// 记录是否已经请求过数据

    //渠道标识
    private String channelTag;

    /**
     * Paging offset sent as "offSet"; it is read only when putRequestParams runs in onCreate.
     */
    String offset = "0";

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createAuthorPresenter();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must not be null here, because getString would be called on it; this runs before
        // onCreate reads channelTag.
        channelTag = args.getString("channelTag");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the starting params first, before the page index and identifiers are set on the
        // same request info.
        putRequestParams();
        isUseBasePV = false;
        ((WorthbuyLikeAuthorPresenter) getPresenter()).getRequestInfo().pageIndex = 1;
        ((WorthbuyLikeAuthorPresenter) getPresenter()).getRequestInfo().functionId = functionId;
        ((WorthbuyLikeAuthorPresenter) getPresenter()).getRequestInfo().pageIdentifier = "page_like_author";
        ((WorthbuyLikeAuthorPresenter) getPresenter()).getRequestInfo().channelTag = channelTag;
    }

    private void putRequestParams() {
        ((WorthbuyLikeAuthorPresenter) getPresenter()).getRequestInfo().putJsonParam("bid", 1);
        ((WorthbuyLikeAuthorPresenter) getPresenter()).getRequestInfo().putJsonParam("offSet", offset);//分页偏移量
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        contentView = (FrameLayout) inflater.inflate(R.layout.worthbuy_content_view, null);
        // Views are built before attachUI, so presenter callbacks find the adapter and footer
        // already there.
        initViews();
        ((WorthbuyLikeAuthorPresenter) getPresenter()).attachUI(this);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first request waits for the first resume, so it runs only when the page is shown,
        // and loaded keeps it from repeating.
        if (!loaded) {
            ((WorthbuyLikeAuthorPresenter) getPresenter()).requestData(thisActivity, true);
            loaded = true;
        }
    }

    // 初始化视图
    private void initViews() {
        refreshView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.pulltorefresh_recyclerview);
        refreshView.setVisibility(View.VISIBLE);
        snapToTopView = (SimpleDraweeView) contentView.findViewById(R.id.snap_to_top);
        refreshView.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));
        // The actual list is the RecyclerView inside the pull-to-refresh wrapper; the layout
        // manager, decoration and adapter go on it.
        recyclerView = refreshView.getRefreshableView();

        footerView = new WorthbuyFooterView(getContext());
        footerView.setFooterState(5);

        snapToTopView.setOnClickListener(new LikeAuthorScrollTopClickListener(this));
        footerView.setOnFooterClickListener(new LikeAuthorFooterListener(this));
        footerView.setNodataTip1Text(getResources().getString(R.string.worthbuy_footer_nodata_tip1_likeauthor));
        // The end-of-data text is four spaces, so the end footer shows no visible words.
        footerView.setEndDataText("    ");//没有更多内容提示


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new WorthbuyMainItemDecorator());
        adapter = new WorthbuyMainAdapter(thisActivity);
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);

        // refreshView 设置监听处理
        refreshView.setOnRefreshListener(new LikeAuthorRefreshListener(this));

        // recyclerView 滚动监听器
        recyclerView.addOnScrollListener(new LikeAuthorScrollListener(this));
    }

    @Nullable
    protected WorthbuyLikeAuthorPresenter createAuthorPresenter() {
        return new WorthbuyLikeAuthorPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * 展示列表信息
     */
    @Override
    public void showPageList(List<IWBEntity> viewObjectList, int totalPage) {
        if (adapter != null && recyclerView != null) {
            // Passes the page's items together with the total page count to the adapter's
            // loadItems.
            adapter.loadItems(viewObjectList, totalPage);
        }
    }

    /**
     * 设置footer页脚状态
     */
    @Override
    public void setFooterState(int state) {
        Log.d(TAG, "-----setFooterState---------");
        if (footerView == null || !(footerView instanceof WorthbuyFooterView)) {
            return;
        }
        // State 4 first reloads the adapter with an empty list and a total of 1 page, then updates
        // the footer like every other state.
        if (4 == state && adapter != null && recyclerView != null) {
            adapter.loadItems(new ArrayList<IWBEntity>(), 1);
        }
        footerView.setFooterState(state);
    }

    @Override
    public void setFooterBottomLogo(String logOpath) {
        Log.d(TAG, "-----setFooterBottomLogo---------");
        if (footerView == null || !(footerView instanceof WorthbuyFooterView)) {
            return;
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this fragment never reports a key as handled.
        return false;
    }


    /**
     * 检查“返回顶部”按钮
     */
    final void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null || snapToTopView == null) {
            return;
        }

        // The cast relies on the LinearLayoutManager set in initViews.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findLastVisibleItemPosition = manager.findLastVisibleItemPosition();

        // Shows the button once position 8 or later is the last one visible. A last position of 8
        // shows it, 7 hides it, and -1 (nothing visible) also hides it.
        if (findLastVisibleItemPosition >= 8) {
            snapToTopView.setVisibility(View.VISIBLE);
        } else {
            snapToTopView.setVisibility(View.GONE);
        }
    }
}
