/*
 * Shows the main inventory list, either inside its own activity (isFromActivity) or as a tab page.
 * onCreateView builds a FrameLayout holding a CustomPageLoaderRecyclerView driven by
 * InventoryListPresenter, a top button and a net-fail layout. In activity mode it adds a header
 * and loads page one immediately. As a tab, the first load waits until the view is created, the
 * fragment is resumed and it is visible; whichever of onResume or setUserVisibleHint completes
 * that set loads page one and clears all three flags. showList takes each page through ListView2
 * and creates or refreshes the adapter.
 */
package com.weltetia.app.mall.inventory.view.fragemnt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.app.mall.inventory.constant.InventoryConstants;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.model.paging.InventoryListPresenter;
import com.weltetia.app.mall.inventory.presenter.adapter.AdapterForInventoryList;
import com.weltetia.app.mall.inventory.presenter.navigation.InventoryDetailNavigator;
import com.weltetia.app.mall.inventory.presenter.presenter.InventoryDetailEventPresenter;
import com.weltetia.app.mall.inventory.presenter.view.ListView2;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.mall.inventory.view.view.InventoryHeaderView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.IDragPullRefresh;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.custom.CustomPageLoaderRecyclerView;
import com.weltetia.common.widget.custom.CustomTopButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public class InventoryFragment extends MvpBaseFragment implements ListView2, IDragPullRefresh {

    /**
     * P 如 MVC 中的 C
     * ************************************************************************************************ */
    @Override protected BaseNavigator createNavigator() { return createNavigatorImpl(); }
    @Nullable @Override protected BasePresenter createPresenter() { return createPresenterImpl(); }

    @Override public void showProgress() {}
    @Override public void hideProgress() {}
    /**
     * Returns false for every key, so no key event is consumed here.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }

    private CustomNetFailLayout netFailLayout;// 失败重试布局
    private CustomPageLoaderRecyclerView recyclerView;
    private CustomListFooterView footerView;
    private AdapterForInventoryList adapter;
    private InventoryHeaderView headerView;

    InventoryListPresenter presenter;

    /** 最近一页带来的分享链接，页面右上角分享时用 */
    public String shareUrl = "";
    /**
     * Read from the fragment arguments, defaulting to false when the key or the arguments are
     * absent.
     */
    private boolean isFromActivity = false;
    /**
     * Together with isViewCreated and isResumed, this forms the gate for the tab-mode first load.
     */
    private boolean isVisibleToUser;
    private boolean isViewCreated;
    private boolean isResumed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;
        setIsUseBasePV(false);

        if (getArguments() != null) {
            isFromActivity = getArguments().getBoolean("isFromActivity",false);
        }

        FrameLayout frameLayout = new FrameLayout(getActivity());

        footerView = new CustomListFooterView.Builder(getContext()).create("还没有内容呢！", "没有更多内容啦！等等再来逛逛！", "清单");
        // The arguments are passed through as they are, and may be null.
        presenter = new InventoryListPresenter(footerView, getArguments());

        CustomTopButton topButton = new CustomTopButton(getContext());
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        recyclerView = new CustomPageLoaderRecyclerView((BaseActivity) getActivity(), presenter, 2, true, topButton);
        frameLayout.addView(recyclerView);
        // FrameLayout draws later children on top, so the top button sits over the list and the
        // fail layout added next covers both.
        frameLayout.addView(topButton);

        netFailLayout = new CustomNetFailLayout(getActivity());
        frameLayout.addView(netFailLayout);
        // The presenter is attached before any showPageOne call, so the first page has a view to
        // report to.
        getPresenter().attachUI(this);

        if(isFromActivity) {
            headerView = new InventoryHeaderView(frameLayout);

            // 启动时，加载数据
            presenter.showPageOne();
        }

        return frameLayout;
    }

    @Override
    public void onResume() {
        // The flag is set before super.onResume, so it is already true if the visibility hint
        // arrives during the resume.
        isResumed = true;
        super.onResume();

        // 作为 tab 页时：可见且已创建视图后才加载首页
        if (!isFromActivity && isVisibleToUser && isViewCreated) {
            // After this reset, isViewCreated becomes true again only in onCreateView. So a tab
            // reloads page one only after its view is recreated, not on every resume.
            isViewCreated = isVisibleToUser = isResumed = false;

            presenter.showPageOne();
        }

        if (headerView != null) {
            headerView.onPageResume();
        }

        if(isFromActivity) {
            // In activity mode a page view is sent on each resume. setUserVisibleHint also sends
            // one whenever the fragment becomes visible, in either mode.
            sendPagePv();
        }
    }

    private void sendPagePv() {
        // Page views are reported under InventoryActivity's class name with page id
        // "DiscoverList", even when the fragment is a tab.
        JDMtaUtils.sendPagePv(getContext(), InventoryActivity.class.getName(), "", "DiscoverList", "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 当Fragment在前台的时候，发一次 pv
        if (isVisibleToUser) {
            // A false hint does not clear this flag; only the true branch touches it.
            this.isVisibleToUser = true;
            // 作为 tab 页时：已创建视图且已 resume 后才加载首页
            if (!isFromActivity && isViewCreated && isResumed) {
                // For example, a hint of true arrives before the view exists, so it only sets the
                // flag. onCreateView then sets isViewCreated, and the next onResume finds all
                // three flags true and loads.
                this.isVisibleToUser = isViewCreated = isResumed = false;

                presenter.showPageOne();
            }

            sendPagePv();
        }
    }

    @Override
    public void showList(ListEvent banner) {
        netFailLayout.closeFail();

        if(InventoryConstants.ListTypes.SUCCESS.equals(banner.getMessage())) {
            if(null != headerView) {
                headerView.bindHeader(banner.headerData);
            }

            ArrayList<InventoryItem> inventoryItems = presenter.toItemList(banner);
            // Only a non-empty shareUrl replaces the stored one, so a page without one keeps the
            // previous link.
            if (banner.shareUrl.length() > 0) {
                shareUrl = banner.shareUrl;
            }

            if(null == adapter) {
                // The first success creates the adapter with this page's header pictures. Its
                // click listener stays bound to this banner.
                adapter = new AdapterForInventoryList(inventoryItems, footerView, banner.headPics);
                adapter.setOnItemClickListener(new InventoryResultListener(this, banner));
                recyclerView.getRefreshableView().setAdapter(adapter);
            } else {
                // When presenter.page is 2, the header pictures are replaced and the adapter is
                // set again before the notify.
                if(2 == presenter.page) {
                    adapter.setHeaderInfos(banner.headPics);
                    recyclerView.getRefreshableView().setAdapter(adapter);
                }

                adapter.notifyDataSetChanged();
            }
            // The click source is updated on every successful page, including the first.
            adapter.setClickSource(banner.clk);
        } else {
            if(null == adapter) {
                // The retry layout appears only while nothing has been shown yet; later failures
                // keep the existing list.
                netFailLayout.showFail(new InventoryRetryListener(this));
            }
        }

        // A running pull refresh is completed only when presenter.page is 2, whether the page
        // succeeded or failed.
        if(2 == presenter.page && recyclerView.isRefreshing()) {
            recyclerView.onRefreshComplete();
        }
    }

    /* ************************ MVP Pattern *************************************************************************************************** */
    protected InventoryDetailNavigator createNavigatorImpl() {
        return new InventoryDetailNavigator();
    }
    @Nullable
    protected InventoryDetailEventPresenter createPresenterImpl() {
        return new InventoryDetailEventPresenter();
    }

    @Override
    public void dragPullRefresh() {
        if(recyclerView != null) {
            // recyclerView is null until onCreateView runs, so an earlier refresh request is
            // ignored.
            recyclerView.dragPullRefresh();
        }
    }
}
