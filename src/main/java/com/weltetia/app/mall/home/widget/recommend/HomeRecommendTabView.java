/*
 * Shows the recommendation page for a home tab, owning its own product manager and an empty/footer
 * view instead of taking them from the bound content. Loads go through loadRecommendData, where
 * loadingFlag lets only the first call reach the manager; in this class, only a refreshing
 * onRefresh clears that flag. Loads are triggered when the page becomes visible with no items,
 * when a scroll reaches the bottom, and when the item count settles between 1 and 5.
 * updateEmptyState switches between two looks: a gray background with footer state 1003 when the
 * list holds only its trailing slot, and a transparent background with state 1001 once items
 * exist.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 首页tab商品推荐页视图
 */
public class HomeRecommendTabView extends HomeRecommendBaseRecycleView implements HomeRecommendPage {
    /**
     * These are static shared instances because applyBackground compares drawables by identity,
     * and that comparison is what lets repeated calls be skipped.
     */
    private static final Drawable mTransparentBg = new ColorDrawable(0);
    private static final Drawable grayBackground = new ColorDrawable(0xfff5f5f5);
    AtomicBoolean loadingFlag = new AtomicBoolean(false);

    private HomeRecommendEmptyView emptyView;
    private RecommendUtil mRecommendUtil;
    private Drawable currentBackground;

    public HomeRecommendTabView(HomeRecommendContent content, BaseActivity activity, HomeTabItem source) {
        super(content, activity, source);
    }

    @Override
    protected void bindContent(HomeRecommendContent content) {
        super.bindContent(content);

        // Falls back to source 36 when no tab item is bound.
        mRecommendProductManager = new RecommendProductManager2(this, mActivity, mTabItem == null ? 36 : mTabItem.getSource(), null);
        applyBackground(grayBackground);
        // The helper is taken from the manager, so the adapter and the manager work on the same
        // recommendation data.
        mRecommendUtil = mRecommendProductManager.getRecommendUtil();
        emptyView = new HomeRecommendEmptyView(mActivity);
        // 1001 is also the state updateEmptyState uses once items exist.
        emptyView.setFooterState(1001);
        emptyView.setRetryListener(new EmptyRetryListener(this));
    }

    @Override
    public void onRefresh(boolean refresh) {
        super.onRefresh(refresh);
        // Resets the footer and background and clears the load gate, so the next loadRecommendData
        // call goes through. It then resets the manager and clears the data. The final notify
        // makes the adapter see a count of 1: only the empty slot.
        if (refresh) {
            setFooterState(1001);
            applyBackground(grayBackground);
            loadingFlag.set(false);
            mRecommendProductManager.reSet();
            mRecommendUtil.clearRecommendData();
            notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Wraps the emptyView created in bindContent, which must therefore have run before the
        // adapter is built.
        return new HomeRecommendTabAdapter(mActivity, mRecommendUtil, new HomeRecommendTabAdapter.SimpleViewHolder(emptyView));
    }

    @Override
    protected boolean isInvalidRange(int start, int count) {
        return start < 0 || count < 1 || start + count > mRecommendUtil.getNewRecommendItemCount() + 1;
    }

    @Override
    protected int getSpanSize(int position) {
        return mRecommendUtil.getNewRecommendItemCount() <= position ? 2 : 1;
    }

    @Override
    public void onPageVisible(boolean visible) {
        if (visible) {
            JDMtaUtils.onClickWithPageId(mActivity, "Home_PromotionTab", JDHomeFragment.class.getSimpleName(), "", "", "Home_Main");
        }

        // Each time the page is shown while empty, a load is requested and the footer moves to
        // state 1002. The analytics event above fires on every visible call regardless of the item
        // count.
        if (visible && mRecommendUtil.getNewRecommendItemCount() <= 0) {
            loadRecommendData();
            setFooterState(1002);
        }
    }

    public void updateEmptyState() {
        if (emptyView != null && mAdapter != null) {
            // A count of 1 means only the trailing slot is present, so no recommendation items
            // exist.
            if (mAdapter.getItemCount() == 1) {
                applyBackground(grayBackground);
                setFooterState(1003);
            } else if (mAdapter.getItemCount() > 1) {
                applyBackground(mTransparentBg);
                setFooterState(1001);
            }
        }
    }

    private void applyBackground(Drawable background) {
        if (background == null) {
            return;
        }

        // Compares by reference, so an equal-looking but distinct drawable would still be applied.
        if (currentBackground == background) {
            // 背景相同时不重复设置
            return;
        }

        setBackgroundDrawable(background);
        currentBackground = background;
    }

    public void setFooterState(int state) {
        if (emptyView != null) {
            emptyView.setFooterState(state);
        }
    }

    @Override
    protected void onRecommendScrollState(final RecyclerView recyclerView, int state, boolean isBottom) {
        // Unlike the content-fed view, this load triggers on reaching the bottom in any scroll
        // state, not only idle; loadingFlag limits the repeats.
        if (isBottom) {
            loadRecommendData();
        }
    }

    @Override
    protected void onItemCountChanged() {
        if (mRecommendUtil != null && mRecommendProductManager != null) {
            int recommendItemCount = mRecommendUtil.getNewRecommendItemCount();
            // Same 1-to-5 rule as the content-fed view: one load per distinct small count, and the
            // tracker resets to 0 outside that range.
            if (recommendItemCount > 0 && recommendItemCount < 6) {
                if (recommendItemCount != mLastItemCount) {
                    loadRecommendData();
                    mLastItemCount = recommendItemCount;
                }
            } else {
                mLastItemCount = 0;
            }
        }
    }

    final void loadRecommendData() {
        // Once the flag is set, later calls return without loading until something clears it.
        if (!loadingFlag.get() && mRecommendProductManager != null) {
            loadingFlag.set(true);
            mRecommendProductManager.loadRecommendData();
        }
    }

    @Override
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        if(mRecommendProductManager!=null) {
            mRecommendProductManager.onScroll(this,  getFirstVisiblePosition(), getVisibleItemCount(), getTotalItemCount(),0);
        }
    }

    @Override
    public void onScrollChanged(int l) {
        if (mRecommendProductManager!=null){
            mRecommendProductManager.onScroll(this, getFirstVisiblePosition(), getVisibleItemCount(), getTotalItemCount(),0);
            mRecommendProductManager.onScrollStateChanged(this, l);
        }
    }
}
