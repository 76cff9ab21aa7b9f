/*
 * Builds the home page's recommendation area as a vertical layout that shows either the main
 * recommendation list alone or, when the floor model yields more than one tab, a tab strip above a
 * ViewPager of pages. initTabData rebuilds the children and the page list, reuses cached tab pages
 * keyed by tab id, and makes the main list the current, visible page. Scroll, fling, bind,
 * recycle, stop and refresh calls from the host list go to the current page, while reset and
 * scroll-to-top walk every cached page. After scrollToChildTop, insert notifications are filtered
 * until a later scroll, fling or bind clears the flag.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.utils.FloorExpoTracker;
import com.weltetia.app.mall.home.floor.view.view.HomeTitle;
import com.weltetia.app.mall.home.widget.HomeFloorCallback;
import com.weltetia.app.mall.home.widget.HomeRecycleView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeRecommendContent extends LinearLayout implements HomeFloorCallback {
    BaseActivity mActivity;
    private HomeRecycleView mHomeRecycleView;
    /** 是否有tab */
    private AtomicBoolean hasTab = new AtomicBoolean(false);
    /** 推荐view */
    private HomeRecommendRecycleView mRecommendRecycleView;
    /** tab view */
    private ViewPager mViewPager;
    private HomeHorizontalTab mSlidingTabStrip;
    /** tab交互listener */
    private ViewPager.OnPageChangeListener mListener;
    /** 缓存的view */
    private Map<String, HomeRecommendPage> mCatchViews = new ConcurrentHashMap<>();
    /** 当前需要显示的view list */
    List<HomeRecommendPage> mPageList = new ArrayList<>();
    /** 是否需要发送tab曝光 */
    public static AtomicBoolean needSendExpo = new AtomicBoolean(true);
    /** 当前view */
    HomeRecommendPage mCurrentView;
    /** 推荐商品管理 */
    private RecommendProductManager mRecommendProductManager;
    private RecommendUtil mRecommendUtil;
    /** 直接滚动到tab */
    private AtomicBoolean isToTop = new AtomicBoolean(false);

    public HomeRecommendContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * recommendProductManager must be non-null because its RecommendUtil is read at once; the
     * closing initTabData(null) lays out the view with a zero top margin before any model arrives.
     */
    public HomeRecommendContent(@NonNull BaseActivity context, HomeRecycleView homeRecycleView, RecommendProductManager recommendProductManager) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.mActivity = context;
        this.mHomeRecycleView = homeRecycleView;
        this.mRecommendProductManager = recommendProductManager;
        this.mRecommendUtil = recommendProductManager.getRecommendUtil();
        mRecommendRecycleView = new HomeRecommendRecycleView(this, context, null);
        mViewPager = new ViewPager(context);
        mSlidingTabStrip = createSlidingTabView();
        initTabData(null);
    }

    private HomeHorizontalTab createSlidingTabView() {
        final HomeHorizontalTab tab = new HomeHorizontalTab(mActivity);
        tab.setId(R.id.home_bottom_sliding_tab);
        return tab;
    }

    /**
     * 初始化tab数据
     */
    public synchronized void initTabData(HomeFloorNewModel model) {
        // The tab strip, pager and main list are reused across rebuilds, so they are detached here
        // before being added again below.
        removeAllViews();
        mPageList.clear();
        List<HomeTabItem> list = HomeTabItem.createTabs(model);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((LayoutParams) params).setMargins(0, model != null ? DPIUtil.getWidthByDesignValue750(model.bottomMargin) : 0,0,0);
        // A single tab counts as no tab; position 0 is always served by the main list, which is
        // why the loop starts at 1.
        if (list != null && list.size() > 1) {
            HomeRecommendContent.needSendExpo.set(true);
            hasTab.set(true);
            final int size = list.size();
            // tab数量变更
            if (this.mCatchViews.size() > size) {
                this.mCatchViews.clear();
            }
            mPageList.add(mRecommendRecycleView);
            for (int i = 1; i < size; i++) {
                HomeTabItem tabItem = list.get(i);
                // 空tab使用空页面
                if (tabItem == null) {
                    HomeRecommendPage page = new HomeRecommendTabView(this, mActivity, null);
                    mPageList.add(page);
                    mCatchViews.put("emptyKey", page);
                    continue;
                }
                String tabKey = tabItem.getTabId();
                HomeRecommendPage page = mCatchViews.get(tabKey);
                // 缓存不存在或已被使用时新建
                if (page == null || mPageList.contains(page)) {
                    page = new HomeRecommendTabView(this, mActivity, tabItem);
                    mCatchViews.put(tabKey, page);
                }
                mPageList.add(page);
            }
            final HomeRecommendPagerAdapter page = new HomeRecommendPagerAdapter(mPageList, list);
            // The listener is added only once, because the pager instance survives rebuilds and
            // would otherwise get duplicate callbacks.
            if (mListener == null) {
                mListener = new HomeRecommendPageChangeListener(this);
                mViewPager.addOnPageChangeListener(mListener);
            }
            ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mSlidingTabStrip, params1);
            addView(mViewPager, params);
            mViewPager.setAdapter(page);
            mSlidingTabStrip.bindTabs(model, list);
            mSlidingTabStrip.setViewPager(mViewPager);
        } else {
            // Cached pages are dropped only when the previous layout also had no tabs; coming from
            // a tabbed layout they are kept.
            if (!hasTab.get()) {
                mCatchViews.clear();
            }
            hasTab.set(false);
            // The pager is not re-added in this branch, so its old page views are removed from it.
            mViewPager.removeAllViews();
            addView(mRecommendRecycleView, params);
        }
        // After every rebuild the main list becomes current and is told it is visible, whichever
        // tab the pager last showed.
        this.mCurrentView = mRecommendRecycleView;
        mCurrentView.onPageVisible(true);
    }

    /**
     * 当前view状态变更
     */
    public void setStateHasChanged() {
        allChildToTop();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params != null) {
            params.height = getContentHeight();
        }
        super.setLayoutParams(params);
    }

    /**
     * Example: host height 1920 with a 100 title bar and a 60 status bar gives 1760; before the
     * host is laid out (height 0) the screen height minus 50dp stands in.
     */
    private int getContentHeight() {
        int tab = (int) (mHomeRecycleView.getHeight());
        if (tab <= 0) {
            tab = DPIUtil.getHeight() - DPIUtil.dip2px(50);
        }
        return tab - getTopSpace();
    }

    /**
     * 顶条高度，是否添加考虑沉降状态
     */
    public int getTopSpace() {
        // The status bar height is added only when the activity tints the status bar, as content
        // then reaches under it.
        return HomeTitle.TITLEBARLAYOUTHEIGHTDEFAULT + (mActivity.isStatusBarTintEnable() ? UnStatusBarTintUtil.getStatusBarHeight(mActivity) : 0);
    }

    /**
     * 重置推荐数据
     * @param isReset 所有子页面是否都需要做reset动作
     */
    public void resetRecommend(boolean isReset) {
        if (hasTab.get()) {
            this.mViewPager.setCurrentItem(0);
            //获取所有的view
            try {
                Iterator<Map.Entry<String, HomeRecommendPage>> iterator = this.mCatchViews.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, HomeRecommendPage> entry = iterator.next();
                    HomeRecommendPage page = entry.getValue();
                    if (page != null) {
                        page.onRefresh(isReset);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 所有子view滚动回顶部
     */
    private void allChildToTop() {
        if (mRecommendRecycleView != null) {
            mRecommendRecycleView.scrollToTop();
        }
        //获取所有的view
        try {
            Iterator<Map.Entry<String, HomeRecommendPage>> iterator = this.mCatchViews.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HomeRecommendPage> entry = iterator.next();
                HomeRecommendPage page = entry.getValue();
                if (page != null) {
                    page.scrollToTop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onHomeStop() {
        if (mCurrentView != null) {
            mCurrentView.onHomeStop();
        }
    }

    public void onHomeRefresh() {
        if (mCurrentView != null) {
            mCurrentView.onHomeRefresh();
        }
    }

    /**
     * False when there is no current page.
     */
    public boolean isTop() {
        return mCurrentView != null && mCurrentView.isAtTop();
    }

    public boolean hasTab() {
        return hasTab.get();
    }

    @Override
    public void onViewRecycle() {
        if (mCurrentView != null) {
            mCurrentView.onViewRecycle();
        }
    }

    @Override
    public void onViewBind() {
        isToTop.set(false);
        if (mCurrentView != null) {
            mCurrentView.onViewBind();
        }
    }

    public void fling(int velocityX, int velocityY) {
        if (mCurrentView != null) {
            isToTop.set(false);
            mCurrentView.fling(velocityX, velocityY);
        }
    }

    public void onScroll(int delta) {
        if (mCurrentView != null) {
            isToTop.set(false);
            mCurrentView.onScroll(delta);
        }
    }

    /**
     * getAndSet makes the exposure one-shot across all instances until the next tabbed initTabData
     * sets the flag again.
     */
    public void onScrollChanged(int l) {
        if (this.hasTab.get()) {
            if (HomeRecommendContent.needSendExpo.getAndSet(false)) {
                FloorExpoTracker.sendExpo(this.mActivity, "Home_PromotionTabExpo", "");
            }
        }
        if (mCurrentView != null) {
            mCurrentView.onScrollChanged(l);
        }
    }

    public RecommendUtil getRecommendUtil() {
        return this.mRecommendUtil;
    }

    public RecommendProductManager getRecommendProductManager() {
        return this.mRecommendProductManager;
    }

    public HomeRecycleView getHomeRecycleView() {
        return this.mHomeRecycleView;
    }

    public void setRecommendTestType(String key) {
        mRecommendRecycleView.setTestType(key);
    }

    public void notifyRecommendDataSetChanged() {
        mRecommendRecycleView.notifyDataSetChanged();
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        mRecommendRecycleView.notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Example: after scrollToChildTop an insert at position 10 is dropped, while one at
        // position 2 still reaches the list.
        if (!isToTop.get() || positionStart <= 3) {
            mRecommendRecycleView.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mRecommendRecycleView.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void scrollToChildTop() {
        // The flag is set before the reset so page refreshes and inserts that follow are filtered
        // until the user scrolls.
        isToTop.set(true);
        resetRecommend(false);
        // 直接调用首页推荐滚动
        if (mRecommendRecycleView != null) {
            mRecommendRecycleView.scrollToTop();
        }
    }
}
