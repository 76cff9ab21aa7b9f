/*
 * Shows the user's followed authors in a two-column pull-to-refresh grid fed by
 * FaxianListPresenter. The presenter is created with a first-page request already started and is
 * then given this view and the RecyclerView; it reports back through showDiscoveryList,
 * showFailLayout, showMessage for the footer state, and updateProgress for a count toast. The
 * suppressToast flag makes the next updateProgress return without a toast. hideLoading detaches
 * the RecyclerView from the presenter, and onResume reattaches it when the presenter reports the
 * last page. The loading, end and no-data states are shown in one footer view that the adapter
 * owns.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.DiscoveryFollowMarginDecoration;
import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.navigation.FaxianMiscNavigator;
import com.weltetia.app.mall.faxianV2.presenter.FaxianListPresenter;
import com.weltetia.app.mall.faxianV2.view.adapter.DiscoveryFollowAdapter;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianListView;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.listui.TitleView;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class FaxianFollowActivity extends MvpBaseActivity implements View.OnClickListener,FaxianListView {
    PullToRefreshRecyclerView refreshView;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private JDProgressBar footerProgress;
    private TextView footerText;
    private SimpleDraweeView footerNoDataLayout;
    private View footerView;
    /**
     * Holds either mContent, the list, or the failure layout; each swap removes what was there
     * before.
     */
    RelativeLayout contentContainer;
    private TitleView titleView;
    View mContent;
    private Button retryButton;
    private View failLayout;
    private ImageView failImage;
    Handler mHandler = new Handler();
    DiscoveryFollowAdapter followAdapter;
    private DiscoveryFollowMarginDecoration marginDecoration;
    private SimpleDraweeView snapToTopButton;
    private JumpHistoryController routeHandle;
    private LinearLayout footerErrorTips;
    private SimpleDraweeView noDataImage;
    private TextView noDataText;
    private Button noDataButton;
    private Bundle extras;
    /**
     * Read once when the activity is constructed; it is the scroll distance past which the
     * snap-to-top button appears.
     */
    private int screenHeight = DPIUtil.getHeight();
    /**
     * Kept so getTrackingTag can read the list key without going through getPresenter.
     */
    private FaxianListPresenter presenter;
    /**
     * Set to true when the presenter is created, so the first count report does not show a toast.
     */
    private boolean suppressToast = false;

    @Override
    protected BaseNavigator createNavigator() {return createFollowNavigator();}

    @Nullable
    @Override
    protected BasePresenter createPresenter() {return createFollowPresenter();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page_id = "DiscoverFollow";
        // Views are built before the presenter is attached below, because attachRecyclerView needs
        // recyclerView to exist.
        initViews();
        extras = getIntent().getExtras();
        routeHandle = JumpControllerRegistry.getController(new RouteParams(FaxianFollowActivity.class,extras));
        ((FaxianListPresenter)getPresenter()).attachUI(this);
        ((FaxianListPresenter)getPresenter()).attachRecyclerView(recyclerView);

    }

    @Override
    public void showDiscoveryList(List<DiscoveryBaseEntity> listData, int page) {
        if (listData != null && recyclerView != null) {
            // The page is set before the floors are replaced, so the adapter knows the page when
            // it handles the new data.
            followAdapter.setPage(page);
            followAdapter.replaceFloors(listData);
            followAdapter.setPageSource(getTrackingTag());
            // Logs the page together with the list key, for example page 2 and key "abc" give
            // "2_abc".
            JDMtaUtils.onClick(this, "Discover_FollowBIInfo", getClass().getName(), page + "_" + getTrackingTag());
        }
    }

    @Override
    public void showFailLayout() {
        // Inflated only on the first failure; later failures reuse the same layout and retry
        // listener.
        if (failLayout == null) {
            failLayout = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
            retryButton = (Button) failLayout.findViewById(R.id.jd_tip_button);
            retryButton.setText(R.string.loading_error_again);
            failImage = (ImageView) failLayout.findViewById(R.id.jd_tip_image);
            failImage.setBackgroundResource(R.drawable.y_03);
            TextView failText1 = (TextView) failLayout.findViewById(R.id.jd_tip_tv1);
            failText1.setText(R.string.cart_error_fail);
            TextView failtext2 = (TextView) failLayout.findViewById(R.id.jd_tip_tv2);
            failtext2.setText(R.string.cart_error_fail_check);
            retryButton.setOnClickListener(new FaxianFollowResetListener(this));
        }
        // Clears the list content before adding the failure layout, so the two are never shown at
        // the same time.
        contentContainer.removeAllViews();

        contentContainer.addView(failLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onBackPressed() {
        JumpControllerRegistry.goBack(routeHandle,this);
    }

    @Override
    public void showMessage(String errorMsg) {
        // Returns early until initFooter has found the footer views.
        if (footerView == null || footerNoDataLayout == null || loadingLayout == null || footerProgress == null || footerText == null) {
            return;
        }

        // Each string selects a footer state; an unknown string changes nothing and only triggers
        // the redraw at the end.
        switch (errorMsg) {

            case "TYPE_FOOTER_NORMAL": {
                footerErrorTips.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                footerNoDataLayout.setVisibility(View.GONE);
                footerProgress.setVisibility(View.VISIBLE);
                loadingLayout.setClickable(false);
                footerText.setText(R.string.mobile_channel_footer_loading);
                break;
            }

            case "TYPE_FOOTER_ERROR": {
                footerErrorTips.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                footerNoDataLayout.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                // Only the error state makes the footer clickable, so a tap reaches
                // FaxianFollowNextPageListener and asks for the page again.
                loadingLayout.setClickable(true);
                String text = getString(R.string.article_comment_footer_error);
                footerText.setText(text);
                break;
            }

            case "TYPE_FOOTER_END": {
                footerErrorTips.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
                loadingLayout.setClickable(false);
                footerText.setVisibility(View.VISIBLE);
                footerNoDataLayout.setVisibility(View.GONE);
                footerText.setText(R.string.discovery_follow_footer_end);
                break;
            }

            // The empty state hides the loading row and uses the tip layout instead, with its
            // button hidden.
            case "TYPE_FOOTER_NODATA":
                loadingLayout.setVisibility(View.GONE);
                footerErrorTips.setVisibility(View.VISIBLE);
                noDataButton.setVisibility(View.GONE);
                JDImageUtils.displayImage("res:///2130837986", noDataImage);
                noDataText.setText("没有推荐达人呢!");

                break;

            default:
                break;
        }
        loadingLayout.postInvalidate();
    }

    @Override
    public void hideLoading() {
        ((FaxianListPresenter)getPresenter()).detachRecyclerView(recyclerView);
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }

    }

    @Override
    public void updateProgress(int total, int status) {
        
        // Every return path leaves suppressToast false, so exactly one report is skipped after the
        // flag is set.
        if (!LoginUserBase.hasLogin() || suppressToast) {
            suppressToast = false;
            return;
        }

        // A toast appears only for status 1 and a count of zero or more; any other report shows
        // nothing.
        if (status == 1 && total >=0) {
            String toastStr = "";
            if (total == 0) {
                toastStr = getResources().getString(R.string.follow_update_nomore);
            } else {
                String availableToaStr = String.valueOf(total);
                // Large counts are capped in the text, so 150 shows as "99+" while 5 shows as "5".
                if (total > 99) {
                    availableToaStr = "99+";
                }

                String toastTemplete = getResources().getString(R.string.follow_update_author);
                toastStr = String.format(toastTemplete, availableToaStr);
            }
            // The toast is placed with gravity code 49 and an offset of 49dp converted to pixels.
            ToastUtils2.showToastWithGravity(this, toastStr, 49, DPIUtil.dip2px(49));
        }
        suppressToast = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first, once the presenter exists.
        reloadIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        contentContainer = (RelativeLayout) findViewById(R.id.discovery_follow_content);
        initTitle();
        mContent = ImageUtil.inflate(R.layout.activity_discovery_follow_content, null);
        refreshView = (PullToRefreshRecyclerView) mContent.findViewById(R.id.follow_content);
        // The footer is inflated before initFooter, which looks up its children, and before the
        // adapter is given it.
        footerView = ImageUtil.inflate(R.layout.channel_listview_footer, null);
        initFooter();
        recyclerView = refreshView.getRefreshableView();
        snapToTopButton = (SimpleDraweeView) mContent.findViewById(R.id.snap_to_top);
        snapToTopButton.setOnClickListener(this);
        footerErrorTips = (LinearLayout)footerView.findViewById(R.id.loading_error_tips_layout);
        noDataImage = (SimpleDraweeView)footerView.findViewById(R.id.jd_tip_image);
        noDataText = (TextView)footerView.findViewById(R.id.jd_tip_tv2);
        noDataButton = (Button) footerView.findViewById(R.id.jd_tip_button);
        refreshView.setOnRefreshListener(new FaxianFollowRefreshListener(this));
        // Builds a two-column spacing decoration; the spacings are design values for a 720-wide
        // layout, scaled by DPIUtil for this screen.
        marginDecoration = new DiscoveryFollowMarginDecoration(2, DPIUtil.getWidthByDesignValue720(10), DPIUtil.getWidthByDesignValue720(23), DPIUtil.getWidthByDesignValue720(10));
        followAdapter = new DiscoveryFollowAdapter(this);
        followAdapter.setFooter2(footerView);
        recyclerView.addOnScrollListener(new FaxianFollowScrollListener(this));
        contentContainer.removeAllViews();
        contentContainer.addView(mContent);

        final GridLayoutManager layoutManager = new GridLayoutManager(FaxianFollowActivity.this, 2);
        // Removing before adding keeps the grid from ever holding the same decoration twice.
        recyclerView.removeItemDecoration(marginDecoration);
        recyclerView.addItemDecoration(marginDecoration);
        // The span lookup receives the activity and the layout manager, so it can vary how many of
        // the 2 columns an item fills.
        layoutManager.setSpanSizeLookup(new FaxianFollowSpanSizeLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(followAdapter);
    }

    private void initTitle(){
        titleView = (TitleView) findViewById(R.id.follow_title);
        titleView.setLeftVisible(true);
        titleView.setTitle("我的关注");
        titleView.setLeftResource(R.drawable.common_navigator_back);
        titleView.setLeftOnClickListener(this);
        titleView.setTitleTextStyle(this, R.style.common_layout_title);
    }

    private void initFooter() {
        loadingLayout = (LinearLayout) footerView.findViewById(R.id.channel_loading_layout);
        // The footer row stays hidden until showMessage chooses a state.
        loadingLayout.setVisibility(View.GONE);
        footerProgress = (JDProgressBar) loadingLayout.findViewById(R.id.channel_loading_pb);
        footerText = (TextView) loadingLayout.findViewById(R.id.channel_loading_tv);
        loadingLayout.setOnClickListener(new FaxianFollowNextPageListener(this));
        footerNoDataLayout = (SimpleDraweeView) footerView.findViewById(R.id.channel_nodata_layout);
        JDImageUtils.displayImage("res:///2130837986", footerNoDataLayout);
    }

    public void updateSnapToTop() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null) {
            // For example, on a 1920px-tall screen an offset of 2000 shows the button and 1500
            // hides it.
            if (recyclerView.computeVerticalScrollOffset() > screenHeight) {
                if (snapToTopButton != null) {
                    snapToTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (snapToTopButton != null) {
                    snapToTopButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title's back area uses the same route-registry back path as the system back key.
            case R.id.title_bar_left_container:
                onBackPressed();
                break;
            case R.id.snap_to_top:
                if (recyclerView != null) {
                    if (recyclerView.getAdapter() instanceof DiscoveryFollowAdapter) {
                        // Jumps straight to the first item instead of scrolling to it smoothly.
                        recyclerView.scrollToPosition(0);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected FaxianMiscNavigator createFollowNavigator() {return new FaxianMiscNavigator();}

    @Override
    protected int createLayout() {return R.layout.activity_discovery_follow;}

    @Nullable
    protected FaxianListPresenter createFollowPresenter() {
        presenter = new FaxianListPresenter(this);
        // The first-page request starts as soon as the presenter exists, before attachUI or
        // attachRecyclerView in onCreate.
        presenter.refreshFirstPage();
        // Set after the request has started, so the count report for this first load returns
        // without a toast.
        suppressToast = true;
        return presenter;
    }

    public void reloadIfNeeded(final Object... args) {
        // The RecyclerView is reattached only when the presenter reports the last page; the args
        // are not read.
        if (((FaxianListPresenter)getPresenter()).isLastPage()) {
            ((FaxianListPresenter)getPresenter()).attachRecyclerView(recyclerView);
        }
    }


    public String getTrackingTag() {
        // Returns an empty tag when no presenter has been created yet.
        return presenter != null ? presenter.getListKey() : "";
    }

    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {}

    @Override
    public boolean isRetain() {return false;}
}
