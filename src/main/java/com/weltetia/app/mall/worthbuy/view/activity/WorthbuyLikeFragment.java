/*
 * Shows a paged list of liked products and album cards, loaded through LikePresenter. The channel
 * tag arrives in the arguments, and onCreate writes the request settings into the presenter's
 * request info: function id, page identifier, channel tag, type and offset. The first request goes
 * out on the first onResume. The presenter then calls back into showNextPage, setFooterState and
 * onRefreshComplete. Each page stores the id of its last item as the offset for the next request.
 * The refresh, scroll, footer and snap-to-top listeners are each given the fragment itself.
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
import com.weltetia.app.mall.worthbuy.mvp.presenter.LikePresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeView;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyMainItemDecorator;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumCardEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ProductEntity;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyMainAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 值点喜欢的商品列表页面的fragment
 */
public class WorthbuyLikeFragment extends MvpBaseFragment implements WorthbuyLikeView {

    private final String TAG = getClass().getSimpleName();
    private FrameLayout contentView;

    private WorthbuyMainAdapter adapter;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The tag is kept in a field because onCreate copies it into the request info, and a
        // fragment's arguments are set before its onCreate runs.
        channelTag = args.getString("channelTag");
    }

    private String channelTag;

    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        return createLikePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field initializers have already run by now, so the first request carries type 1 and
        // offset "-1".
        initRequestParams();
        isUseBasePV = false;
        ((LikePresenter) getPresenter()).getRequestInfo().functionId = functionId;
        ((LikePresenter) getPresenter()).getRequestInfo().pageIdentifier = "page_like_goods";
        ((LikePresenter) getPresenter()).getRequestInfo().channelTag = channelTag;
    }

    /**
     * Copied into the presenter's request info in onCreate as the function id of every request.
     */
    private String functionId = "jdDiscoveryUserZanList";

    private void initRequestParams() {
        ((LikePresenter) getPresenter()).getRequestInfo().putJsonParam("type", 1);
        ((LikePresenter) getPresenter()).getRequestInfo().putJsonParam("offset", lastOffset);
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the returned FrameLayout is both the
        // fragment's root and where initViews looks up its children.
        contentView = (FrameLayout) inflater.inflate(R.layout.worthbuy_content_view, null);
        // Views and the adapter are built before the presenter gets this fragment as its view.
        initViews();
        ((LikePresenter) getPresenter()).attachUI(this);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded makes only the first resume start the load; returning to the fragment later
        // does not fetch again.
        if (!dataLoaded) {
            ((LikePresenter) getPresenter()).requestData(thisActivity, true);
            dataLoaded = true;
        }
    }

    private boolean dataLoaded = false;

    /**
     * 初始化界面
     */
    private void initViews() {
        refreshLayout = (PullToRefreshRecyclerView) contentView.findViewById(R.id.pulltorefresh_recyclerview);
        refreshLayout.setVisibility(View.VISIBLE);

        snapToTopView = (SimpleDraweeView) contentView.findViewById(R.id.snap_to_top);

        // 设置背景颜色
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));

        // The RecyclerView lives inside the pull-to-refresh wrapper, and the adapter, decoration
        // and scroll listener are set on the inner view.
        recyclerView = refreshLayout.getRefreshableView();

        footerView = new WorthbuyFooterView(getContext());
        footerView.setFooterState(5);

        snapToTopView.setOnClickListener(new LikeScrollToTopListener(this));
        footerView.setOnFooterClickListener(new LikeFooterListener(this));
        footerView.setNodataTip1Text(getResources().getString(R.string.worthbuy_footer_nodata_tip1_likelist));
        // The end-of-data text is three spaces, so that footer message shows nothing readable.
        footerView.setEndDataText("   ");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new WorthbuyMainItemDecorator());
        adapter = new WorthbuyMainAdapter(thisActivity);
        // The footer is handed to the adapter before the adapter is set on the list.
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new LikeRefreshListener(this));

        recyclerView.addOnScrollListener(new LikeScrollListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Nullable
    protected LikePresenter createLikePresenter() {
        return new LikePresenter();
    }

    /**
     * 接收刷新后的内容
     * @param value
     */
    @Override
    public void showNextPage(List<IWBEntity> value, int totalCount) {
        // The id of the last item becomes the next offset. For example, if a page ends with a
        // ProductEntity whose id is "1234", the next request is sent with offset "1234". If the
        // last item is neither a ProductEntity nor an AlbumCardEntity, lastOffset keeps its old
        // value, but it is still written back. An empty or null page leaves the offset alone, and
        // that value is still passed to the adapter.
        if (value != null && value.size() > 0) {
            IWBEntity lastItem = value.get(value.size() - 1);
            if (lastItem != null) {
                if (lastItem instanceof ProductEntity) {
                    lastOffset = ((ProductEntity)lastItem).id;
                }
                if (lastItem instanceof AlbumCardEntity) {
                    lastOffset = ((AlbumCardEntity)lastItem).id;
                }
                refreshOffset();
            }
        }

        // Before onCreateViews has run, adapter and recyclerView are null and the items are
        // dropped.
        if (adapter != null && recyclerView != null) {
            adapter.loadItems(value, totalCount);
        }
    }

    Handler mHandler = new Handler();
    /**
     * "-1" is the offset of the first request, and showNextPage replaces it after each page.
     */
    String lastOffset = "-1";

    /**
     * Writing "offset" again replaces the earlier value, so the next request starts after the last
     * item shown.
     */
    final void refreshOffset() {
        ((LikePresenter) getPresenter()).getRequestInfo().putJsonParam("offset", lastOffset);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * 显示底部加载view对应的状态
     * @param viewState
     */
    @Override
    public void setFooterState(int viewState) {
        Log.d(TAG, "-----setFooterState---------");
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
            // For state 4, the adapter first gets an empty list with a total count of 1, and only
            // then does the footer get the state.
            if (4 == viewState) {
                if (adapter != null && recyclerView != null) {
                    adapter.loadItems(new ArrayList<IWBEntity>(), 1);
                }
            }
            footerView.setFooterState(viewState);
        }
    }

    @Override
    public void setFooterLogo(String logoUrl) {
        Log.d(TAG, "-----setFooterLogo---------");
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
        }
    }

    @Override
    public void showVisitToast(String tip) {

    }

    /**
     * 刷新完毕
     */
    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    PullToRefreshRecyclerView refreshLayout;
    RecyclerView recyclerView;
    WorthbuyFooterView footerView;
    // 回到顶部按钮
    private SimpleDraweeView snapToTopView;

    /**
     * 设置回到顶部按钮是否显示
     * @param recyclerView
     */
    final void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        // The method does nothing unless the list, its layout manager, its adapter and the button
        // all exist.
        if (recyclerView != null && recyclerView.getLayoutManager() != null
                && recyclerView.getAdapter() != null
                && snapToTopView != null) {
            // The cast relies on the LinearLayoutManager set in initViews.
            int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // The button shows once position 8 or beyond is visible. A last visible position of 7
            // hides it, and 8 shows it.
            if (lastVisibleItem >= 8) {
                snapToTopView.setVisibility(View.VISIBLE);
            } else {
                snapToTopView.setVisibility(View.GONE);
            }
        }
    }
}
