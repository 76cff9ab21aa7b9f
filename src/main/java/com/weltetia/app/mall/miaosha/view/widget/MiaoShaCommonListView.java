/*
 * Base for pull-to-refresh lists that swap a single footer between three states: normal, error
 * with retry, and no data. Subclasses call initRefreshableView, initErrorFooter and
 * initNoDataFooter, then one of the show or hide methods. Each show or hide method removes the
 * current footer, attaches the chosen one, and calls setFootState, which records mCurrentState and
 * resizes and toggles the footer's children. startNext reads mCurrentState, so paging only runs
 * while the footer is normal. Height, text and load work are posted to the view's queue rather
 * than run inline.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public abstract class MiaoShaCommonListView extends PullToRefreshListView {

    /**
     * Footer - normal
     */
    protected static final int FOOTER_NORMAL = 0;

    /**
     * Footer - error(请求失败，点击重试)
     */
    protected static final int FOOTER_ERROR = 1;

    /**
     * Footer - nodata(无数据)
     */
    protected static final int FOOTER_NODATA = 2;

    // =============================================================================================
    // 滚动
    // =============================================================================================

    /**
     * 滚动深度
     */
    protected int scrollDepth = 0;

    /**
     * FOOTER_ERROR
     */
    protected View errorFooter;
    /**
     * The retry panel inside errorFooter; initErrorFooter sizes it to mParentHeight - 1.
     */
    protected View errorView;

    /**
     * FOOTER_NODATA
     */
    protected View noDataFooter;
    private View noDataView;

    public boolean noDataThisCategory = false;

    /**
     * footer
     */
    protected View mFooter;

    /**
     * footer 文本
     */
    TextView footerTv;
    /**
     * footer busy
     */
    private JDProgressBar footerProgress;

    /**
     * blank
     */
    TextView footBlank;

    /**
     * 当前 Footer 状态
     */
    protected int mCurrentState;

    /**
     * Set only by the two-argument constructor.
     */
    protected BaseActivity baseActivity;

    /**
     * Leaves baseActivity null and mParentHeight at 0, so the footer panel heights derived from
     * mParentHeight come out as -1.
     */
    public MiaoShaCommonListView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    protected int mParentHeight;

    /**
     * 滑屏翻页自动加载
     */
    public boolean mEnablePullLoad = false;
    /**
     * 上拉翻页 Footer 高度
     */
    final int PULL_NEXT_FOOTER_HEIGHT = DPIUtil.dip2px(48);
    /**
     * Sentinel deltas for setFooterText; initErrorFooter passes CONTINUE when it builds the footer
     * text.
     */
    private static final int TYPE_PULL_NEXT_FOOTER_CONTINUE = -1;
    private static final int TYPE_PULL_NEXT_FOOTER_RELEASE = -2;

    public MiaoShaCommonListView(BaseActivity baseActivity, int parentHeight) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        this.mParentHeight = parentHeight;
    }

    // =============================================================================================
    // 初始化LIST & FOOTER
    // =============================================================================================
    /**
     * 初始化 List
     */
    protected void initRefreshableView(String type, int categoryId) {
        // Turns off the scrolling and drawing caches, the divider and the fading edge of the inner
        // list.
        this.getRefreshableView().setScrollingCacheEnabled(false);
        this.getRefreshableView().setDividerHeight(0);
        this.getRefreshableView().setDrawingCacheEnabled(false);
        this.getRefreshableView().setFadingEdgeLength(0);
        // The refresh listener carries the subclass's type string and category id.
        this.setOnRefreshListener(new ListRefreshListener(this, type, categoryId));
    }

    /**
     * 初始化底部FOOTER - ERROR
     */
    protected void initErrorFooter(String type, int categoryId) {
        // The null check makes repeat calls no-ops, so a second call keeps the first footer and
        // the retry listener bound to the first type and id.
        if (errorFooter == null) {
            errorFooter = ImageUtil.inflate(R.layout.miaosha_category_inner_error_view, null);
            errorView = errorFooter.findViewById(R.id.loading_error_tips_layout);
            // The panel is one pixel shorter than the parent; with a parent height of 800 it is
            // 799, while FOOTER_ERROR makes the outer footer 800.
            final LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    mParentHeight - 1);
            errorView.setLayoutParams(params);
            footerProgress = (JDProgressBar) errorFooter
                    .findViewById(R.id.id_miaosha_footer_progress);
            footerTv = (TextView) errorFooter.findViewById(R.id.miaosha_list_footer_text);
            footerTv.setClickable(true);
            // Posted, so the text is applied on a later pass of the view's queue rather than
            // during inflation.
            setFooterText(TYPE_PULL_NEXT_FOOTER_CONTINUE);
            footBlank = (TextView) errorFooter.findViewById(R.id.miaosha_list_footer_blank);
            // The footer views must already be looked up here; this is also the only place the
            // touch listener is installed, so it exists only once the error footer has been built.
            setFooterEvent();
            Button errorBtn = (Button) errorView.findViewById(R.id.loading_error_but);
            errorBtn.setOnClickListener(new ErrorRetryListener(this, type, categoryId));
        }
    }

    /**
     * 初始化底部FOOTER - NODATA
     */
    protected void initNoDataFooter() {
        // The panel is sized to mParentHeight - 1 like the error panel, but FOOTER_NODATA gives
        // the outer footer wrap-content height.
        if (noDataFooter == null) {
            noDataFooter = ImageUtil.inflate(R.layout.miaosha_category_inner_nodata_view, null);
            noDataView = noDataFooter.findViewById(R.id.id_liangfan_nodata_container);
            final LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    mParentHeight - 1);
            noDataView.setLayoutParams(params);
        }
    }

    // =============================================================================================
    // FOOTER - 底部事件处理
    // =============================================================================================
    /**
     * 底部事件处理
     */
    private void setFooterEvent() {
        updateFooterHeight();
        // Replaces any touch listener already set on the inner list.
        this.getRefreshableView().setOnTouchListener(
                new FooterTouchListener(this));
    }

    /**
     * 上拉翻页
     */
    final void startNext() {
        // Nothing loads in the error or no-data state. LoadNextTask runs on the next pass and
        // LoadNextDelayedTask runs 200 ms later.
        if (mCurrentState == FOOTER_NORMAL) {
            post(new LoadNextTask(this));
            postDelayed(new LoadNextDelayedTask(this),200);
        }
    }

    // =============================================================================================
    // FOOTER - 更新界面
    // =============================================================================================

    final void updateFooterHeight() {
        // Posted so the work runs after the current layout pass.
        post(new FooterHeightTask(this));
    }

    final void updateFooterHeight(final int height) {
        post(new FooterHeightTaskWithValue(this, height));
    }

    final void setFooterText(final int delta) {
        post(new FooterTextTask(this, delta));
    }

    public void setFootState(int state) {
        // Requires both initErrorFooter and initNoDataFooter to have run; otherwise the call
        // returns without recording the state.
        if (errorFooter == null || errorView == null || noDataView == null) {
            return;
        }
        // Stored before the switch, so an unknown state is still recorded even though no views
        // change.
        mCurrentState = state;
        switch (state) {
            case FOOTER_NORMAL:
                noDataView.setVisibility(View.GONE);
                footerTv.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.VISIBLE);
                footBlank.setVisibility(View.VISIBLE);
                footBlank.setPadding(0, 0, 0, 0);
                invalidate(0, 0, errorFooter.getMeasuredWidth(),
                        errorFooter.getMeasuredHeight());
                errorView.setVisibility(View.GONE);
                // Collapses the error footer to one pixel so it stays attached but nearly
                // invisible.
                final AbsListView.LayoutParams errorLayoutParams = new AbsListView.LayoutParams(
                        LayoutParams.FILL_PARENT, 1);
                errorFooter.setLayoutParams(errorLayoutParams);
                break;
            case FOOTER_ERROR:
                noDataView.setVisibility(View.GONE);
                footerTv.setVisibility(View.GONE);
                footBlank.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                final AbsListView.LayoutParams errorLayoutParams2 = new AbsListView.LayoutParams(
                        LayoutParams.FILL_PARENT, mParentHeight);
                errorFooter.setLayoutParams(errorLayoutParams2);
                break;
            case FOOTER_NODATA:
                footerTv.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                footBlank.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                final AbsListView.LayoutParams noDataLayoutParams = new AbsListView.LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                noDataFooter.setLayoutParams(noDataLayoutParams);
                break;
            default:
                break;
        }
        postInvalidate();
    }

    // =============================================================================================
    // 各种状态的FOOTER
    // =============================================================================================

    /**
     * 显示 - FOOTER_ERROR
     */
    public void showFailFooterLayout() {
        // The swap pattern is remove, assign, add with isSelectable false, then set the state; the
        // same sequence repeats below with a different footer and state.
        getRefreshableView().removeFooterView(mFooter);
        mFooter = errorFooter;
        getRefreshableView().addFooterView(mFooter, null, false);
        setFootState(FOOTER_ERROR);
    }

    /**
     * 初始化时候，隐藏 - FOOTER_ERROR
     */
    public void hideFooterLayout() {
        // The normal state reuses errorFooter, with its error panel hidden and the footer
        // collapsed.
        getRefreshableView().removeFooterView(mFooter);
        mFooter = errorFooter;
        getRefreshableView().addFooterView(mFooter, null, false);
        setFootState(FOOTER_NORMAL);
    }

    /**
     * 显示 - FOOTER_NODATA
     */
    public void showNoDataFooterLayout() {
        getRefreshableView().removeFooterView(mFooter);
        mFooter = noDataFooter;
        getRefreshableView().addFooterView(mFooter, null, false);
        setFootState(FOOTER_NODATA);
    }

    // =============================================================================================
    // 外部接口
    // =============================================================================================

    public abstract int getScrollDepth();

}
